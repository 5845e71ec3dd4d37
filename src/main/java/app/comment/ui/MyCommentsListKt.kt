/*
 * Renders comments as a paged lazy list: deleted comments are dropped, each remaining one is drawn
 * by CommentBody and keyed by its id, and reaching the trigger row sends LoadNextPage through
 * onEvent.
 */
package app.comment.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import comment.Comment
import app.network4.PageState

@Composable
internal fun MyCommentsList(
    modifier: Modifier = Modifier,
    pageState: PageState<Comment>,
    onEvent: (MyCommentsEvent) -> Unit = {}
) {
    // The filter reruns only when the entities list changes, not on every recomposition.
    val items = remember(pageState.entities) {
        pageState.entities.filter { !it.isDeleted }
    }

    LazyColumn(modifier = modifier.testTag("MyCommentsList").fillMaxSize()) {
        populateLazyColumn(items, pageState, onEvent, this)
    }
}

private fun populateLazyColumn(
    items: List<Comment>,
    pageState: PageState<Comment>,
    onEvent: (MyCommentsEvent) -> Unit,
    scope: LazyListScope
) {
    scope.itemsIndexed(
        items = items,
        key = ::itemKey
    ) { index, item ->
        val isLastItem = pageState.lastItemIndex > 0 && index == pageState.lastItemIndex
        val hasMoreItems = index < pageState.totalCount - 1
        // Example: page 2, maxPerPage 20, totalCount 50 gives 40 < 50, so another page exists; at
        // page 3, 60 < 50 is false.
        val nextPageIndex = pageState.page * pageState.maxPerPage < pageState.totalCount

        // Requests the next page once the trigger item is reached and more items remain
        if (isLastItem && hasMoreItems && nextPageIndex) {
            // Keyed on the page number, so the event is sent once per page and again only after
            // the page changes.
            LaunchedEffect(pageState.page) {
                onEvent(MyCommentsEvent.LoadNextPage)
            }
        }

        CommentBody(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onEvent = onEvent,
            comment = item
        )

        // Gives the final row a bottom gap, since each body has only start, top and end padding.
        if (index == items.lastIndex) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * LazyColumn keys must be unique, so two comments sharing an id would break the list.
 */
private fun itemKey(index: Int, it: Comment): Any = it.id
