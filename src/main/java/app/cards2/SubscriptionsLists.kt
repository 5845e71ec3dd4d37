/*
 * Draws the two bodies of the subscriptions screen: the paged list of followed authors, and the
 * empty state with suggested authors. The list has pull to refresh and a footer that shows either
 * a spinner or a retry button. Both bodies only read SubscriptionsState and report each user
 * action as a SubscriptionsViewEvent through onViewEvent. Paging is driven from composition:
 * drawing the last loaded row asks for the next page, and the page's isLoading and isError flags
 * then choose the footer.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.cards2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.collapsible.resolveTitle
import app.core3.formatCount
import app.core3.pluralize
import app.ui.components3.StyledText as AppText
import main.ui.UserProfileSection
import ru.x5.food.R
import subscriptions.SubscriptionsState
import ui2.AppTheme

/**
 * The user's subscriptions, as the followers list draws its rows (avatar, name, followers count);
 * a tap opens the author. Pull to refresh reloads from the first page; reaching the last loaded
 * row asks for the next page while more remain.
 */
@Composable
internal fun SubscriptionsListView(state: SubscriptionsState, onViewEvent: (SubscriptionsViewEvent) -> Unit) {
    val page = state.subscriptions
    // A pull sends Refresh(true), so the reload runs with the full-screen loader. The indicator
    // follows state.isLoading, not the page's own loading flag.
    val pullState = rememberPullRefreshState(state.isLoading, { onViewEvent(SubscriptionsViewEvent.Refresh(true)) })
    Box(modifier = Modifier.pullRefresh(pullState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
        ) {
            items(count = page.entities.size) { index ->
                val item = page.entities[index]
                // This fires only while the last row is composed, with fewer rows loaded than
                // totalCount and no page load running or failed. For example, with 20 of 45
                // loaded, drawing row 19 sends LoadNextPage. The isLoading check stops the request
                // from repeating once the store marks the page as loading.
                if (index == page.entities.lastIndex && page.entities.size < page.totalCount && !page.isLoading && !page.isError) {
                    onViewEvent(SubscriptionsViewEvent.LoadNextPage)
                }
                val context = LocalContext.current
                // The count is formatted first, then pluralize picks the one, few or many word
                // form from the same followersCount.
                val followers = formatCount(item.followersCount) + " " + pluralize(
                    context,
                    item.followersCount,
                    R.string.subscribers_one,
                    R.string.subscribers_few,
                    R.string.subscribers_many,
                )
                val title = resolveTitle(context, item.firstName, item.lastName, item.nickname)
                // Keyed on onViewEvent and item, so the click action is rebuilt only when the
                // callback or the row's data changes. This keeps the argument to ListItemContent
                // stable across recompositions.
                val onClick = remember(onViewEvent, item) { ItemClickAction(onViewEvent, item) }
                ListItemContent(item.avatarPath, title, followers, onClick)
                // The gap goes only between rows, never after the last one, so the footer follows
                // directly.
                if (index < page.entities.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Footer: a spinner while the next page loads, a retry button after it failed.
            if (page.isLoading) {
                item { EmptyStateContent() }
            } else if (page.isError) {
                // Retry sends LoadNextPage rather than Refresh, so the rows already loaded stay
                // and only the failed page is asked for again.
                item { ActionButtonContent { onViewEvent(SubscriptionsViewEvent.LoadNextPage) } }
            }
        }
        // Drawn after the list inside the Box, so the indicator sits above the rows, pinned to the
        // top centre.
        PullRefreshIndicator(state.isLoading, pullState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * No subscriptions yet: a short explanation and, once the load has finished, up to three popular
 * authors (SubscriptionsStore's suggestions) with their subscribe / unblock buttons.
 */
@Composable
internal fun SubscriptionsEmptyView(state: SubscriptionsState, onViewEvent: (SubscriptionsViewEvent) -> Unit) {
    // The column scrolls vertically so the texts and the author row stay reachable on short
    // screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.subscriptions_empty_title),
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        AppText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.subscriptions_empty_description),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        val authors = state.authors.entities
        // With no suggested authors, only the title and description show.
        if (authors.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each card's callbacks capture that author, so SubscribeClicked carries the
                // isFollow value read in this composition, meaning the state before the tap.
                authors.forEach { author ->
                    UserProfileSection(
                        modifier = Modifier,
                        onSubscribeClick = { onViewEvent(SubscriptionsViewEvent.SubscribeClicked(author.id, author.isFollow)) },
                        onAuthorClick = { onViewEvent(SubscriptionsViewEvent.UserClicked(author.id)) },
                        onUnblockAuthorClick = { id -> onViewEvent(SubscriptionsViewEvent.UnblockClicked(id)) },
                        user = author,
                    )
                }
            }
        }
    }
}
