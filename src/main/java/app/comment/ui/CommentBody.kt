package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.components3.StyledText
import comment.Comment
import ui2.AppTheme

/**
 * One card of "My comments": the commented material's title and the comment's text. A tap opens
 * the comment (OpenComment); a swipe to the start asks to delete it (DeleteComment, which selects
 * it for the confirmation dialog) and the card springs back until the removal is confirmed. The
 * swipe background is MyCommentsComposables.swipeToDismissBackground (its bottom corners, 21dp,
 * are the card's).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CommentBody(
    modifier: Modifier = Modifier,
    onEvent: (MyCommentsEvent) -> Unit,
    comment: Comment,
) {
    val dismissState = rememberDismissState(
        confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) onEvent(MyCommentsEvent.DeleteComment(comment))
            false
        }
    )
    SwipeToDismiss(
        state = dismissState,
        modifier = modifier.testTag("MyCommentsComment"),
        directions = setOf(DismissDirection.EndToStart),
        background = MyCommentsComposables.swipeToDismissBackground,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, RoundedCornerShape(bottomEnd = 21.dp, bottomStart = 21.dp))
                .clickable { onEvent(MyCommentsEvent.OpenComment(comment)) }
                .padding(16.dp),
        ) {
            comment.title?.let { title ->
                StyledText(text = title, style = AppTheme.typography.subtitle)
            }
            StyledText(
                modifier = Modifier.padding(top = 8.dp),
                text = comment.content,
                style = AppTheme.typography.body,
            )
        }
    }
}
