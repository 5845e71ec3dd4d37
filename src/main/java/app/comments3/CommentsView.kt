/*
 * Renders the comments card: a title, a full-width button that opens comment input, a short
 * preview of recent comments and a link to the full list. Each preview entry is routed either to
 * the blocked placeholder from blockedCommentsBlock or to CommentItem, and the card's callbacks
 * are passed down to them. The list is only read here and is not changed.
 */
package app.comments3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import comment.Comment
import app.comments.resources.CommentsStrings
import app.screens.Screen
import icons.AppIcons
import ui2.AppTheme
import app.ui.buttons.LinkButton
import app.ui.card.AppCard
import app.ui.button2.ButtonIcon
import testing.withTestTag as tag
import app.ui.components3.StyledText as AppText
import kotlinx.collections.immutable.ImmutableList

/**
 * Most callbacks default to no-ops, so a caller that passes only comments, isEnabled,
 * analyticsScreen and onAction still gets a card whose input and link buttons do nothing.
 */
@Composable
fun renderComments(
    modifier: Modifier = Modifier,
    comments: ImmutableList<Comment>,
    onInputClick: () -> Unit = {},
    onAllCommentsClick: () -> Unit = {},
    onUnblockClick: (Int) -> Unit = {},
    onItemDelete: (Int) -> Unit = {},
    onItemAction: (String) -> Unit = {},
    isEnabled: Boolean,
    analyticsScreen: Screen,
    onAction: (String, String?, String?) -> Unit
) {
    AppCard(
        modifier = modifier.padding(start = 16.dp, end = 16.dp)
    ) {
        Column {
            AppText(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = androidx.compose.ui.res.stringResource(CommentsStrings.title),
                style = AppTheme.typography.titleMedium
            )
            Button(
                onClick = { onInputClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(percent = 30),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.secondary),
                content = { CommentInputButtonContent() }
            )
            // Only a preview of at most three comments is shown here
            comments.takeLast(3).forEach { item ->
                when {
                    // isBlocked is checked first, so a blocked comment is shown as the placeholder
                    // even if it is also being deleted. Its isDeleted() value drives the
                    // placeholder's spinner, and unblocking calls back only when authorId is
                    // non-null.
                    item.isBlocked() -> blockedCommentsBlock(
                        item.isDeleted(),
                        { item.authorId?.let { onUnblockClick(it) } }
                    )
                    // An unblocked comment whose isDeleting() is true matches no branch and draws
                    // nothing, so the preview can show fewer rows than it takes. For example, with
                    // five comments the last three are taken, and if one of those is deleting,
                    // only two rows appear.
                    !item.isDeleting() -> CommentItem(
                        comment = item,
                        onItemDelete = onItemDelete,
                        onClick = { onItemAction(item.id) },
                        isEnabled = isEnabled,
                        analyticsScreen = analyticsScreen,
                        onAction = onAction
                    )
                }
            }
            // The link always follows the preview, whatever its row count, including when comments
            // is empty.
            LinkButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                    .tag("AllCommentsButton"),
                text = androidx.compose.ui.res.stringResource(CommentsStrings.allComments),
                icon = ButtonIcon(AppIcons.forward, ButtonIcon.Position.RIGHT),
                onClick = { onAllCommentsClick() }
            )
        }
    }
}
