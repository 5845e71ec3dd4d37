/*
 * Renders the paged followers list inside a pull-to-refresh box. FollowersScreen hands the
 * LazyColumn scope to buildFollowersList. That function first adds one row per entity through
 * addFollowerItems, then appends either a loading row or a retry button depending on the page
 * state. Each row formats its subscriber count, resolves a display title and wires a remembered
 * click action, and the row at lastItemIndex may send Reload through shouldPrefetch. Pulling down
 * sends Follow(true), and the indicator follows state.refreshing.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.followers.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cards2.ActionButtonContent
import app.cards2.ListItemContent
import app.collapsible.resolveTitle
import app.core3.formatCount
import app.core3.pluralize
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import app.social.Follower
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import ru.x5.food.R
import followers.FollowersEvent
import followers.FollowersScreenState

/** Whether reaching [index] should request the next page. */
@Composable
private fun shouldPrefetch(state: FollowersScreenState, index: Int): Boolean {
    val pageState = state.pageStateFollowers
    // Returns false when lastItemIndex is zero or negative, so an unset page never triggers a
    // request, and also for every row other than the one at lastItemIndex.
    if (pageState.lastItemIndex <= 0 || index != pageState.lastItemIndex) return false
    // Example: with totalCount 50, page 2, maxPerPage 20 and lastItemIndex 39, both 39 < 49 and 40
    // < 50 hold, so the result is true; on page 3 the product 60 is not below 50, so it is false.
    return index < pageState.totalCount - 1 &&
            pageState.page * pageState.maxPerPage < pageState.totalCount
}

private fun buildFollowersList(scope: LazyListScope, state: FollowersScreenState, onEvent: (FollowersEvent) -> Unit) {
    addFollowerItems(scope, state, onEvent)
    val pageState = state.pageStateFollowers
    // Loading is checked before error, so when both flags are set only the loading row appears.
    if (pageState.isLoading) {
        // Reuses the one shared item body rather than creating a new lambda each time the list
        // content is rebuilt.
        scope.item(contentType = null, content = ItemComposables.cachedLambda)
    } else if (pageState.isError) {
        scope.item(contentType = null) {
            ActionButtonContent { onEvent(FollowersEvent.Reload) }
        }
    }
}

@Composable
fun FollowersScreen(state: FollowersScreenState, onEvent: (FollowersEvent) -> Unit = {}) {
    val refreshing = state.refreshing
    // The refresh callback only sends Follow(true); the refreshing flag comes from state, so the
    // indicator stops only when a new state arrives.
    val pullState = rememberPullRefreshState(refreshing, { onEvent(FollowersEvent.Follow(true)) })
    val pullModifier = Modifier.pullRefresh(pullState)
    Box(modifier = pullModifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp)
        ) {
            buildFollowersList(this, state, onEvent)
        }
        // Drawn after the LazyColumn so it sits above the list, pinned to the top centre.
        PullRefreshIndicator(state.refreshing, pullState, Modifier.align(Alignment.TopCenter))
    }
}

private fun addFollowerItems(scope: LazyListScope, state: FollowersScreenState, onEvent: (FollowersEvent) -> Unit) {
    val entities = state.pageStateFollowers.entities
    scope.items(
        count = entities.size,
        contentType = { index ->
            entities[index]
            null
        }
    ) { index ->
        val follower = entities[index] as Follower
        // LoadMore is sent once per lastItemIndex when the row at lastItemIndex is composed.
        if (shouldPrefetch(state, index)) {
            LaunchedEffect(state.pageStateFollowers.lastItemIndex) { onEvent.invoke(FollowersEvent.Reload) }
        }
        val context = LocalContext.current
        // Chooses the one, few or many plural resource according to followersCount.
        val qsStr = pluralize(
            context,
            follower.followersCount,
            R.string.subscribers_one,
            R.string.subscribers_few,
            R.string.subscribers_many
        )
        val avatars = formatCount(follower.followersCount) + " " + qsStr
        val avatarPath = follower.avatarPath
        val followerTitle = resolveTitle(context, follower.firstName, follower.lastName, follower.nickname)
        // Keyed on onEvent and follower, so ListItemContent receives the same click object across
        // recompositions until either changes.
        val onClick = remember(onEvent, follower) {
            ItemClickAction(onEvent, follower)
        }
        ListItemContent(avatarPath, followerTitle, avatars, onClick)
        // Compares with totalCount, not entities.size, so while only part of the list is loaded
        // the last shown row still gets a spacer; only the row at index totalCount - 1 omits it.
        if (index < state.pageStateFollowers.totalCount - 1) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
