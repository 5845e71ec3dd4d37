package main.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics2.EndlessFeedAnalytics
import app.analytics2.HomeEvent
import app.article.ContentBlock
import app.article.model.Material
import app.author.FollowingState
import app.author.toFollowingState
import app.author.ui.addBanner
import app.author.ui.addSoftUpdateBanner
import app.author.ui.addStories
import app.components.ErrorWithAction
import app.config2.MainBanner2Config
import app.config2.SoftUpdateBannerConfig
import app.main.MainState
import app.materials3.RepeatableItem
import app.materials3.addMaterialItems
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState
import app.screens.Screen
import app.stories.list.StoriesListViewHolder
import ru.x5.food.R

/**
 * The home list's items above the tabs (MainViewResultUi): stories, the main banner (its click
 * reports the banner's link), the VPN notice, the services of [MainState.destinations], the most
 * interesting materials ([MainState.feed]), the choose-recipes tags, the popular authors, the
 * remote-config search blocks, the meal-type magazines and the soft-update banner. The tree's own
 * block composables (app/author/ui PopularAuthors, PopularServices, BestRecipes, MostInteresting,
 * VpnSnackbar) read another version of the home state and do not compile; the blocks here are
 * written with the sections that do (MaterialsSection, AuthorRow, ServicesSectionContent,
 * magazineHorizontalList).
 */
@Suppress("UNUSED_PARAMETER")
internal fun mainResultItems(
    state: MainState,
    mainBanner: MainBanner2Config?,
    softUpdateBanner: SoftUpdateBannerConfig?,
    onBannerClick: (String) -> Unit,
    onSoftUpdateBannerClick: () -> Unit,
    onServicesClick: (MaterialType) -> Unit,
    onTagClick: (ContentBlock, MaterialTypeFilterRadioButton) -> Unit,
    onFeedSectionClick: () -> Unit,
    onDismissClick: () -> Unit,
    onMagazineClicked: (String, String, Int) -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onUnblockAuthorClick: (Int) -> Unit,
    isRefreshing: MutableState<Boolean>,
    analytics: HomeEvent,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    storiesFactory: StoriesListViewHolder,
): LazyListScope.() -> Unit = {
    addStories(state, storiesFactory)
    addBanner(mainBanner) { mainBanner?.linkUrl?.let(onBannerClick) }
    homeBlockItems(
        state, onServicesClick, onTagClick, onDismissClick, onMagazineClicked, onMarketingClick,
        onUnblockMaterialClick, onUnblockAuthorClick, onAuthorClick, onSubscribeClick, onVideoCoverClick,
    )
    addSoftUpdateBanner(softUpdateBanner, onSoftUpdateBannerClick)
}

/** The NEW tab: the endless feed of new materials with the feed sections in between. */
internal fun LazyListScope.feedItems(
    state: MainState,
    feedItems: List<RepeatableItem>,
    onServicesClick: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    analytics: EndlessFeedAnalytics,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit,
) = homeMaterialItems(
    state.newMaterials, feedItems, EndlessFeedAnalytics.FeedType.ENDLESS, onServicesClick, onLoadNextPage, onMarketingClick,
    analytics, onUnblockMaterialClick, onAuthorClick, onSubscribeClick, onVideoCoverClick, onFirstFeedItemReached,
)

/**
 * The MY tab: the subscriptions feed. A signed-out user gets the sign-in prompt instead; a new
 * badge adds the "new recipes of your authors" hint on top.
 */
internal fun LazyListScope.subscriptionsItems(
    state: MainState,
    showNewBadge: Boolean,
    onServicesClick: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    analytics: EndlessFeedAnalytics,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onLoginClick: () -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit,
) {
    if (state.currentUserId == null) {
        item {
            ErrorWithAction(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp).testTag("MainLoginBlock"),
                alert = stringResource(R.string.login_card_title),
                actionText = stringResource(R.string.login_button),
                onAction = onLoginClick,
            )
        }
        return
    }
    if (showNewBadge) {
        item {
            ErrorWithAction(
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                text = stringResource(R.string.new_subscriptions_message_hint),
                actionText = null,
            )
        }
    }
    homeMaterialItems(
        state.myMaterials, emptyList(), EndlessFeedAnalytics.FeedType.PERSONAL, onServicesClick, onLoadNextPage, onMarketingClick,
        analytics, onUnblockMaterialClick, onAuthorClick, onSubscribeClick, onVideoCoverClick, onFirstFeedItemReached,
    )
}

/**
 * Material cards of one feed: a click opens the material first, then is tracked as the feed's
 * MaterialClick (as FeedItems' trackFeedTypeSelected); author and subscribe clicks carry the
 * material's id and type; a failed page retries through onLoadNextPage.
 */
private fun LazyListScope.homeMaterialItems(
    pageState: PageState<Material>,
    repeatableItems: List<RepeatableItem>,
    feedType: EndlessFeedAnalytics.FeedType,
    onServicesClick: (MaterialType) -> Unit,
    onLoadNextPage: () -> Unit,
    onMarketingClick: (Int, MaterialType) -> Unit,
    analytics: EndlessFeedAnalytics,
    onUnblockMaterialClick: (Int, Int, String) -> Unit,
    onAuthorClick: (FollowingState, Int?, String?) -> Unit,
    onSubscribeClick: (FollowingState, Int?, String?) -> Unit,
    onVideoCoverClick: (Int, String, Int) -> Unit,
    onFirstFeedItemReached: (Boolean) -> Unit,
) = addMaterialItems(
    pageState = pageState,
    onLoadNextPage = onLoadNextPage,
    onMaterialClicked = { type, index ->
        onServicesClick(type)
        analytics.onEvent(EndlessFeedAnalytics.ScreenEvent.MaterialClick(Screen.HOME.viewName, type.queryPrefix, index, feedType))
    },
    onMarketingClick = { type, index -> onMarketingClick(index, type) },
    repeatableItems = repeatableItems,
    pageStateErrorClick = onLoadNextPage,
    onUnblockClick = { authorId, type, index ->
        pageState.entities.getOrNull(index)?.let { onUnblockMaterialClick(authorId, it.id, type) }
    },
    pageSize = null,
    onAuthorClick = { author, type, _ -> onAuthorClick(author.toFollowingState(), type.id, type.trackingName) },
    onSubscribeClick = { author, type, _ -> onSubscribeClick(author.toFollowingState(), type.id, type.trackingName) },
    isEmptyFirst = false,
    onVideoCoverClick = onVideoCoverClick,
    onFirstItemReached = { onFirstFeedItemReached(true) },
)
