package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.comments3.CommentItem
import app.screens.Screen
import app.ui.components3.StyledText
import comment.Comment
import ui2.AppTheme

/**
 * One card of "My comments": the commented material's title over the comments screen's own card
 * (CommentItem: the date, the "rejected" badge, the remove button or, while the removal runs, the
 * spinner, and the text with its links). A tap on the card opens the comment (OpenComment), a tap
 * on a link in the text opens the link (OpenLink); a swipe to the start or the remove button asks
 * to delete it (DeleteComment, which selects it for the confirmation dialog).
 */
@Composable
internal fun CommentBody(
    modifier: Modifier = Modifier,
    onEvent: (MyCommentsEvent) -> Unit,
    comment: Comment,
) {
    Column(
        modifier = modifier
            .testTag("MyCommentsComment")
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(topEnd = 21.dp, topStart = 21.dp))
            .clickable { onEvent(MyCommentsEvent.OpenComment(comment)) },
    ) {
        comment.title?.let { title ->
            StyledText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = title,
                style = AppTheme.typography.subtitle,
            )
        }
        CommentItem(
            comment = comment,
            onLinkClick = { link -> onEvent(MyCommentsEvent.OpenLink(link)) },
            showDivider = false,
            onDismiss = { onEvent(MyCommentsEvent.DeleteComment(comment)) },
            showMenu = true,
            analyticsScreen = Screen.MY_COMMENTS_SCREEN,
        )
    }
}
