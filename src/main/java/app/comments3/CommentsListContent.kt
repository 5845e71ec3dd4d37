package app.comments3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.network4.PageState
import app.screens.Screen
import comment.Comment
import testing.withTestTag

/**
 * The comments of the screen (CommentsViewKt's CommentsViewResult), written from the real
 * CommentsState: the loaded comments less the deleted ones, [emptyContent] when there are none.
 * A blocked author's comment shows the unblock row (SelectTabEvent(author id = Comment.score),
 * which the handler sends to CommentsStore.unblockAuthor; the row spins while isHidden marks the
 * unblock running). Every other comment is a CommentItem: links open through OpenLinkEvent; an
 * own comment (signed in) is removed by swipe or its close button (ShowCommentAtEvent(id) selects
 * it for the confirmation dialog); the "more" menu's author blocking reports to the store as
 * ToggleCommentFlagsEvent (CommentsStore.updateAuthorBlocking). Scrolling to the last comment
 * asks for the next page while fewer than totalCount are loaded.
 */
@Composable
fun CommentsList(
    onLoadMore: () -> Unit,
    comments: PageState<Comment>,
    isAuthorized: Boolean,
    emptyContent: @Composable () -> Unit,
    listState: LazyListState,
    onEvent: (CommentsEvent) -> Unit,
) {
    val visible = comments.entities.filterNot { it.isDeleted }
    if (visible.isEmpty()) {
        emptyContent()
        return
    }
    val hasMore = comments.entities.size < comments.totalCount
    val atEnd by remember(listState) {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd, hasMore, comments.entities.size) {
        if (atEnd && hasMore) onLoadMore()
    }
    val menuCallback: (Int?, Boolean, Boolean) -> Unit = { id, isBlocked, authorBlocking ->
        id?.let { onEvent(CommentsEvent.ToggleCommentFlagsEvent(it, isBlocked, authorBlocking)) }
    }
    LazyColumn(modifier = Modifier.fillMaxSize().withTestTag("CommentsList"), state = listState) {
        items(visible, key = { it.id }) { comment ->
            if (comment.isBlocked) {
                blockedCommentsBlock(
                    isLoading = comment.isHidden,
                    onUnblockClick = { comment.score?.let { onEvent(CommentsEvent.SelectTabEvent(it)) } },
                )
            } else {
                CommentItem(
                    comment = comment,
                    onLinkClick = { onEvent(CommentsEvent.OpenLinkEvent(it)) },
                    onDismiss = { onEvent(CommentsEvent.ShowCommentAtEvent(comment.id)) },
                    showMenu = isAuthorized,
                    analyticsScreen = Screen.COMMENTS,
                    menuCallback = menuCallback,
                )
            }
        }
    }
}
