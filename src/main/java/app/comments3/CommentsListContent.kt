package app.comments3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import analytics.AnalyticsMaterialType
import app.analytics.model.AnalyticsMaterialDetails
import app.network4.PageState
import app.screens.Screen
import app.settings2.LocalSupportShareSender
import app.ui.components3.StyledText
import comment.Comment
import comment.CommentStatus
import feedback.complaints.MaterialMenuActionsDropdownView
import feedback.complaints.MaterialMenuActionsStore
import icons.AppIcons
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import testing.withTestTag
import ui2.AppTheme

/**
 * The comments of the screen (CommentsViewKt's CommentsViewResult), written by H124 from the real
 * CommentsState: the loaded comments less the deleted ones, [emptyContent] when there are none.
 * A blocked author's comment shows the unblock row (SelectTabEvent(author id), which the handler
 * sends to CommentsStore.unblockAuthor; the row spins while isHidden marks the unblock running).
 * Own comments have a remove button (ShowCommentAtEvent(id) selects the comment for the
 * confirmation dialog) that spins while the removal runs, and a warning icon once rejected;
 * other comments have the "more" menu (complain, block the author: MaterialMenuActionsStore with
 * detail COMMENT; its blocking callback goes to the comments store as ToggleCommentFlagsEvent).
 * Scrolling to the last comment asks for the next page while fewer than totalCount are loaded.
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
    val menuStore = koinViewModel<MaterialMenuActionsStore>(
        parameters = { parametersOf(LocalSupportShareSender.current) }
    )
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
                CommentRow(
                    comment = comment,
                    canRemove = isAuthorized && comment.isMine,
                    onRemoveClick = { onEvent(CommentsEvent.ShowCommentAtEvent(comment.id)) },
                    menu = { CommentMenu(comment, menuStore, menuCallback) },
                )
            }
        }
    }
}

@Composable
private fun CommentRow(
    comment: Comment,
    canRemove: Boolean,
    onRemoveClick: () -> Unit,
    menu: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f).padding(end = 24.dp)) {
                StyledText(
                    modifier = Modifier.withTestTag("CommentsAuthorName"),
                    text = comment.fullName,
                    style = AppTheme.typography.subtitle,
                )
                StyledText(
                    modifier = Modifier.withTestTag("CommentsCommentDate").padding(top = 2.dp),
                    text = comment.createdAt,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                )
            }
            if (canRemove) {
                if (comment.status == CommentStatus.REJECTED.value) {
                    Icon(
                        Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 12.dp),
                        tint = AppTheme.colors.attention,
                    )
                }
                if (comment.isDeleting) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppTheme.colors.accent)
                } else {
                    IconButton(
                        onClick = onRemoveClick,
                        modifier = Modifier.withTestTag("CommentsCommentRemoveButton").size(24.dp),
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            } else {
                menu()
            }
        }
        StyledText(
            modifier = Modifier.withTestTag("CommentsCommentText").padding(top = 16.dp),
            text = comment.content,
            style = AppTheme.typography.body,
        )
        Divider(modifier = Modifier.padding(top = 16.dp), color = AppTheme.colors.neutral)
    }
}

/**
 * The "more" button of another user's comment and its menu. The store's ids are named after
 * another use: iconResId = the material id, label = the material type, iconTint = the target
 * (the comment's author, Comment.score), textColor = the source (the comment), isEnabled = own.
 */
@Composable
private fun CommentMenu(
    comment: Comment,
    store: MaterialMenuActionsStore,
    menuCallback: (Int?, Boolean, Boolean) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(
            onClick = { expanded = true },
            modifier = Modifier.size(24.dp).withTestTag("ActionMenuButton"),
        ) {
            Image(
                painter = painterResource(AppIcons.more),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.neutral),
            )
            MaterialMenuActionsDropdownView(
                expanded = expanded,
                onDismiss = { expanded = false },
                iconResId = comment.materialId,
                label = comment.materialType?.value,
                detail = AnalyticsMaterialDetails.COMMENT,
                location = AnalyticsMaterialType.COMMENT,
                store = store,
                iconTint = comment.score,
                textColor = comment.id,
                analyticsScreen = Screen.COMMENTS,
                blockedFlag = comment.isBlocked,
                menuCallback = menuCallback,
                isEnabled = comment.isMine,
            )
        }
    }
}
