/*
 * Renders a pull-to-refresh list of subscription entries with a header button first, then the
 * entries from the page state, then a footer that shows either a loading spinner or a retry
 * action. Every user action leaves through the single dispatch function as an event. A pull sends
 * Load(true), the header button sends Refresh, and both the footer retry and the automatic trigger
 * send LoadNextPage. Paging is driven by composition: when the entry at the load-more index is
 * composed and more pages remain, an effect requests the next page.
 */
package app.cards2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dates.formatDate
import dates.formatRelativeTime
import formatting.formatSubscriptionTitle
import resources.R
import subscriptions.ItemEvent
import subscriptions.SubscriptionsState
import ui.refresh.RefreshIndicator
import ui.refresh.refreshable
import ui.refresh.rememberRefreshState
import app.ui.components3.StyledText as AppText
import ui.textbutton.AppTextButton
import ui2.AppTheme

/**
 * Secondary-styled text button with the header label, placed as the first list item.
 */
@Composable
private fun itemButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    AppTextButton(
        modifier = modifier,
        onClick = onClick,
        colors = AppTheme.buttons.secondaryColors(),
        content = {
            AppText(text = stringResource(R.string.header_button))
        },
    )
}

@Composable
fun StatusSectionContent(state: SubscriptionsState, dispatch: (ItemEvent) -> Unit = {}) {
    // The refresh state follows isFetching, so the indicator shows while a fetch runs from any
    // source, not just a pull.
    val refreshState = rememberRefreshState(state.isFetching, { dispatch(ItemEvent.Load(true)) })
    Box(modifier = Modifier.refreshable(refreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(8.dp, 16.dp, 8.dp, 16.dp),
        ) {
            item {
                itemButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 24.dp),
                    onClick = { dispatch(ItemEvent.Refresh) },
                )
            }
            // Entries sit between the header and the footer, in the order of pageState.entities.
            addItems(state, dispatch)
            // Loading-more wins: if both flags are set only the spinner shows, and with neither
            // set no footer item is added.
            if (state.pageState.isLoadingMore) {
                item { EmptyStateContent() }
            } else if (state.pageState.hasLoadError) {
                item {
                    ActionButtonContent(onClick = { dispatch(ItemEvent.LoadNextPage) })
                }
            }
        }
        // Placed after the list in the Box so it draws on top, pinned to the top centre.
        RefreshIndicator(state.isFetching, refreshState, Modifier.align(Alignment.TopCenter))
    }
}

// True when the item at the load-more position is reached and further pages remain.
@Composable
private fun hasMorePages(state: SubscriptionsState, index: Int): Boolean {
    // A load-more index of zero or below turns the automatic trigger off.
    if (state.pageState.loadMoreIndex > 0 && index == state.pageState.loadMoreIndex) {
        // Never fires for the entry at index totalCount - 1.
        if (index < state.pageState.totalCount - 1) {
            // Example: with maxPerPage 20 and page 2, a totalCount of 45 gives 40 < 45, so it
            // returns true; a totalCount of 40 gives false.
            if (state.pageState.maxPerPage * state.pageState.page < state.pageState.totalCount) {
                return true
            }
        }
    }
    return false
}

private fun LazyListScope.addItems(state: SubscriptionsState, dispatch: (ItemEvent) -> Unit) {
    itemsIndexed(state.pageState.entities) { index, item ->
        if (hasMorePages(state, index)) {
            // Keyed on index and page, so the request is sent when this entry enters composition
            // and again if the page changes while it stays composed; scrolling it out and back in
            // restarts the effect and sends it again.
            LaunchedEffect(index, state.pageState.page) {
                dispatch(ItemEvent.LoadNextPage)
            }
        }
        val relativeTime = formatRelativeTime(
            LocalContext.current,
            item.date,
            R.string.relative_time_now,
            R.string.relative_time_single,
            R.string.relative_time_plural,
        )
        val description = "${formatDate(item.date)} $relativeTime"
        val cover = item.coverUrl
        val title = formatSubscriptionTitle(LocalContext.current, item.name, item.quantity, item.period)
        // Remembered per dispatch and item, so the same callback instance is reused across
        // recompositions until either one changes.
        val onClick = remember(dispatch, item) { ItemClickAction(dispatch, item) }
        ListItemContent(cover, title, description, onClick)
        // The check uses the total count rather than the loaded list size, so the last loaded
        // entry of a partial page still gets a spacer.
        if (index < state.pageState.totalCount - 1) {
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
