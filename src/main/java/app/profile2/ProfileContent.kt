/*
 * Draws the public profile screen from a ProfilePublicState and passes user actions back as
 * ProfilePublicEvent values through onViewEvent, without changing the state itself.
 * profilePublicScreen wraps everything in a pull-to-refresh Box and picks the blocked or the
 * normal layout from state.isBlocked. The normal layout is a lazy list: one item with header,
 * stats, optional description and subscribe toggle, then the tab row, then the items of the
 * selected tab. The blocked layout shows the same header, stats and description in a scrolling
 * column, followed by a notice and an unlock button in place of the toggle and tabs.
 */
package app.profile2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.R
import app.profile.single.ProfilePublicEvent
import app.profile.single.ProfilePublicState
import app.ui.R as UiR
import app.ui.button.ButtonIcon
import app.ui.button.TogglePosition
import app.ui.button.primary.PrimaryButton
import app.ui.button.toggle.ToggleButton
import icons.AppIcons
import app.ui.lazy.LazyColumn
import app.ui.profile.ProfileDescription
import app.ui.profile.ProfileHeader
import app.ui.profile.ProfileStats
import app.ui.refresh.RefreshIndicator
import testing.withTestTag as testTagId
import app.ui.components3.StyledText as AppText
import ui2.AppTheme

object ProfileContent {

    @Composable
    fun blockedProfileContent(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit) {
        var isDetailsShown by remember { mutableStateOf(false) }

        // BoxWithConstraints is used to read maxHeight, the height offered by the parent, for the
        // column's minimum height below.
        BoxWithConstraints {
            // The content always scrolls and is at least as tall as the available height.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .heightIn(min = maxHeight)
            ) {
                ProfileHeader(
                    Modifier,
                    state.userProfile.avatarUrl,
                    state.userProfile.coverUrl,
                    state.userProfile.name,
                    state.userProfile.nickname,
                    state.userProfile.status,
                    state.userProfile.location,
                )
                Spacer(Modifier.height(AppTheme.dimens.medium))
                ProfileStats(
                    Modifier.padding(start = AppTheme.dimens.medium),
                    state.userProfile.subscribersCount,
                    state.userProfile.subscriptionsCount,
                )
                val description = state.userProfile.description
                // With no description there is nothing to expand.
                if (description != null) {
                    // The spacer sits inside the null check, so a missing description leaves no
                    // extra gap.
                    Spacer(Modifier.height(AppTheme.dimens.medium))
                    ProfileDescription(
                        Modifier.padding(start = AppTheme.dimens.medium),
                        description,
                        { isDetailsShown = true },
                    )
                }
                Spacer(Modifier.weight(1f))
                // The test tags here and on the button are how UI tests find these nodes, so
                // renaming them means updating any test that looks them up.
                AppText(
                    text = stringResource(R.string.profile_block_description),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier
                        .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                        .fillMaxWidth()
                        .testTagId("ProfileBlockDescription"),
                    textAlign = TextAlign.Center,
                )
                // The layout does not change on click; it switches to the normal one only when a
                // new state arrives with isBlocked false.
                PrimaryButton(
                    text = stringResource(R.string.profile_block_button),
                    icon = ButtonIcon(AppIcons.unlock),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
                        .fillMaxWidth()
                        .testTagId("ProfileBlockButton"),
                    onClick = { onViewEvent(ProfilePublicEvent.UnblockClick) },
                )
            }
        }
    }

    /**
     * pullRefresh and rememberPullRefreshState are experimental Material APIs, which is why the
     * opt-in is needed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun profilePublicScreen(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit = {}) {
        // The refreshing flag comes from state.isRefreshing, so the indicator stays until the
        // state clears it; a pull only sends Refresh(true).
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.isRefreshing,
            onRefresh = { onViewEvent(ProfilePublicEvent.Refresh(true)) },
        )
        // Remembered so the same host state is kept across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }

        // Box stacks its children in order, so the snackbar host and refresh indicator are drawn
        // over whichever layout is shown.
        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
            if (state.isBlocked) {
                blockedProfileContent(state, onViewEvent)
            } else {
                renderProfileContent(state, onViewEvent)
            }
            // Each snackbar is drawn by ProfilePreviews.blockTrailing.
            SnackbarHost(snackbarHostState, Modifier, ProfilePreviews.blockTrailing)
            RefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }

    @Composable
    private fun renderProfileContent(state: ProfilePublicState, onViewEvent: (ProfilePublicEvent) -> Unit) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Header, stats, description and toggle share one list item, so they scroll as a
            // single block above the tabs.
            item {
                ProfileHeader(
                    Modifier,
                    state.userProfile.avatarUrl,
                    state.userProfile.coverUrl,
                    state.userProfile.name,
                    state.userProfile.nickname,
                    state.userProfile.status,
                    state.userProfile.location,
                )
                Spacer(Modifier.height(AppTheme.dimens.medium))
                ProfileStats(
                    Modifier.padding(start = AppTheme.dimens.medium),
                    state.userProfile.subscribersCount,
                    state.userProfile.subscriptionsCount,
                )
                val description = state.userProfile.description
                if (description != null) {
                    Spacer(Modifier.height(AppTheme.dimens.medium))
                    ProfileDescription(Modifier.padding(start = AppTheme.dimens.medium), description)
                }
                Spacer(Modifier.height(AppTheme.dimens.medium))
                // Position follows state.userProfile.isSubscribed, END when subscribed and START
                // when not; a click sends SubscribeClick either way, so the toggle moves only when
                // a new state flips that flag.
                ToggleButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimens.medium)
                        .testTagId("ProfilePublicSubscribeButton"),
                    position = if (state.userProfile.isSubscribed) TogglePosition.END else TogglePosition.START,
                    onClick = { onViewEvent(ProfilePublicEvent.SubscribeClick) },
                    startText = stringResource(UiR.string.subscribe),
                    endText = stringResource(UiR.string.subscribed),
                )
                Spacer(Modifier.height(AppTheme.dimens.large))
            }
            item {
                ProfileTabs(state, onViewEvent)
            }
            // Only selectedTab 0 and 1 add items; any other value, such as 2, leaves the list
            // ending at the tab row.
            when (state.selectedTab) {
                0 -> firstTabItems(state, onViewEvent)
                1 -> secondTabItems(state, onViewEvent)
            }
        }
    }
}
