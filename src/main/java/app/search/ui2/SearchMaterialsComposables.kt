/*
 * Builds the search results screen as a single lazy list that can hold two feeds, the main results
 * and an "endless" recommendations feed, each rendered through materialItems. showMaterialsContent
 * chooses spacers, placeholder cards and feed sections from whether each page state has items. The
 * banner and native-ad lists built here are handed to materialItems, which places them among the
 * materials. The main feed gets both the banner and the ads, while the endless feed gets only the
 * ads.
 */
package app.search.ui2

import ad.banner.AdSlot
import ads.NativeAd
import ads.NativeAdPlaceholder
import analytics.SearchEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import banner.SearchBanner
import app.config2.Banner
import kotlin.collections.listOf
import androidx.compose.foundation.lazy.LazyColumn
import app.materials3.OneTimeItem
import app.materials3.RepeatableItem
import materiallist.materialItems
import app.materials4.MaterialType
import app.materials4.MaterialTypeFilterRadioButton
import app.screens.Screen
import searchresources.SearchStrings
import search.result.mvi.SearchResultsState
import app.ui.card.AppCard
import testing.withTestTag as autoTestTag
import app.ui.components3.StyledText as styledText
import ui2.AppTheme

/**
 * Draws a full-width card, inset 16dp on each side, with a centred title above centred body text.
 * Callers pass only outer spacing through the modifier, and the inner padding stays fixed.
 */
@Composable
private fun showTitledLabel(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
) {
    AppCard(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 24.dp),
            ) {
                styledText(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    text = title,
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                )

                styledText(
                    modifier = Modifier.fillMaxWidth(),
                    text = text,
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
}

/**
 * Used when the main feed is empty but recommendations follow. Its padding chain adds 24dp above
 * and 8dp below.
 */
@Composable
private fun showPlaceholderWithRecommendations() {
    showTitledLabel(
        modifier = Modifier.padding(top = 24.dp).padding(bottom = 8.dp),
        title = androidx.compose.ui.res.stringResource(SearchStrings.nothingFoundTitle),
        text = androidx.compose.ui.res.stringResource(SearchStrings.nothingFoundWithRecommendationsText),
    )
}

/**
 * Used when both feeds are empty, so it is the only item in the list.
 */
@Composable
private fun showPlaceholderLarge() {
    showTitledLabel(
        modifier = Modifier.padding(vertical = 24.dp),
        title = androidx.compose.ui.res.stringResource(SearchStrings.nothingFoundTitle),
        text = androidx.compose.ui.res.stringResource(SearchStrings.nothingFoundText),
    )
}

/**
 * Heads the endless section whenever that feed has items, whether or not the main feed has any.
 */
@Composable
private fun showPlaceholderSmall() {
    showTitledLabel(
        modifier = Modifier.padding(vertical = 16.dp),
        title = androidx.compose.ui.res.stringResource(SearchStrings.recommendationsTitle),
        text = androidx.compose.ui.res.stringResource(SearchStrings.recommendationsText),
    )
}

/**
 * Emits nothing unless the banner is non-null, active, and the filter is RecipesFilter or
 * AllFilter. A click reports banner.link, not the banner itself.
 */
@Composable
private fun showSearchBannerContent(
    banner: Banner?,
    materialTypeFilter: MaterialTypeFilterRadioButton,
    onBannerClick: (String) -> Unit,
) {
    if (banner != null && banner.isActive &&
        (materialTypeFilter == MaterialTypeFilterRadioButton.RecipesFilter || materialTypeFilter == MaterialTypeFilterRadioButton.AllFilter)
    ) {
        SearchBanner(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .autoTestTag("SearchBanner")
                .background(AppTheme.colors.background),
            banner = banner,
            onClick = { onBannerClick(banner.link) },
        )
    }
}

/**
 * The five click callbacks and both load-more callbacks are shared by the two feeds.
 * onMaterialClick is tagged with the feed the click came from, and onFirstItemReached is wired to
 * the main feed only.
 */
@Composable
fun showMaterialsContent(
    state: SearchResultsState,
    onMaterialClick: (MaterialType, Int, SearchEvent.Feed) -> Unit = { _, _, _ -> },
    onLoadMore: () -> Unit = {},
    onLoadMoreEndless: () -> Unit = {},
    onMarketingClick: (MaterialType, Int) -> Unit,
    banner: Banner?,
    onBannerClick: (String) -> Unit,
    onUnblockClick: (Int, String, Int) -> Unit,
    materialTypeFilter: MaterialTypeFilterRadioButton,
    onSubscribeClick: (app.article.model.Material.Author, MaterialType, String) -> Unit,
    onAuthorClick: (app.article.model.Material.Author, MaterialType, String) -> Unit,
    selectedIndex: Int?,
    onVideoCoverClick: (Int, String) -> Unit,
    onFirstItemReached: () -> Unit,
) {
    val listState = rememberLazyListState()
    // Drop the focus (and the keyboard with it) while the list is being scrolled
    if (listState.isScrollInProgress) {
        // Reading isScrollInProgress during composition makes this run again whenever scrolling
        // starts or stops.
        LocalFocusManager.current.clearFocus()
    }

    // Both lists are rebuilt from the current arguments on each composition. Their content lambdas
    // read banner, filter and ads settings when they are drawn.
    val bannerItems = rememberBannerItems(banner, materialTypeFilter, onBannerClick)
    val adItems = rememberAdItems(state)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .autoTestTag("MaterialsList"),
        state = listState,
    ) {
        // Example: with 0 main items and 5 endless items, the list is the recommendations
        // placeholder, then the small header, then the 5 endless items. With both feeds empty,
        // only the large placeholder appears.
        if (state.pageState.items.isNotEmpty()) {
            item { Spacer(modifier = Modifier.height(8.dp)) }

            // Arguments are positional up to the flag, so their order must match materialItems.
            // onLoadMore fills two parameters. The video adapter drops the third value and
            // reorders nothing.
            materialItems(
                state.pageState,
                onLoadMore,
                { materialType, position -> onMaterialClick(materialType, position, SearchEvent.Feed.MAIN) },
                onMarketingClick,
                bannerItems,
                adItems,
                onLoadMore,
                onUnblockClick,
                selectedIndex,
                onAuthorClick,
                onSubscribeClick,
                false,
                onVideoCoverClick = { position, materialType, _ -> onVideoCoverClick(position, materialType) },
                onFirstItemReached = onFirstItemReached,
            )

            // Adds a 16dp gap only when an endless section follows the main results.
            if (state.endlessSearchPageState.items.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
        } else {
            item {
                if (state.endlessSearchPageState.items.isNotEmpty()) {
                    showPlaceholderWithRecommendations()
                } else {
                    showPlaceholderLarge()
                }
            }
        }

        if (state.endlessSearchPageState.items.isNotEmpty()) {
            item { showPlaceholderSmall() }

            // Named arguments skip the banner list, so the banner can appear only in the main
            // feed. The same ad items repeat in this feed.
            materialItems(
                state.endlessSearchPageState,
                onLoadMoreEndless,
                { materialType, position -> onMaterialClick(materialType, position, SearchEvent.Feed.ENDLESS) },
                onMarketingClick,
                repeatableItems = adItems,
                onLoadMore = onLoadMoreEndless,
                onUnblockClick = onUnblockClick,
                selectedIndex = selectedIndex,
                onAuthorClick = onAuthorClick,
                onSubscribeClick = onSubscribeClick,
                compact = false,
                onVideoCoverClick = { position, materialType, _ -> onVideoCoverClick(position, materialType) },
            )
        }
    }
}

/**
 * Wraps the banner in one OneTimeItem with the value 8 passed as-is. The visibility check runs
 * inside the content, so the item exists even when the banner is hidden.
 */
@Composable
private fun rememberBannerItems(
    banner: Banner?,
    materialTypeFilter: MaterialTypeFilterRadioButton,
    onBannerClick: (String) -> Unit,
): List<OneTimeItem> = listOf(
    OneTimeItem(8) {
        showSearchBannerContent(banner, materialTypeFilter, onBannerClick)
    },
)

/**
 * Three RepeatableItems, with first values 3, 7 and 11 and a shared second value of 12, map to
 * slots NATIVE_1, NATIVE_2 and NATIVE_3. showAds is checked at draw time, so turning ads off
 * empties the content but keeps the items.
 */
@Composable
private fun rememberAdItems(state: SearchResultsState): List<RepeatableItem> = listOf(
    RepeatableItem(3, 12) {
        if (state.adsConfig.showAds) {
            showNativeAd(AdSlot.NATIVE_1)
        }
    },
    RepeatableItem(7, 12) {
        if (state.adsConfig.showAds) {
            showNativeAd(AdSlot.NATIVE_2)
        }
    },
    RepeatableItem(11, 12) {
        if (state.adsConfig.showAds) {
            showNativeAd(AdSlot.NATIVE_3)
        }
    },
)

/**
 * The placeholder shares the ad's slot and its 16dp/12dp padding, so the space it takes matches
 * the ad's. The screen name sent is that of the search results screen.
 */
@Composable
private fun showNativeAd(slot: AdSlot) {
    NativeAd(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        slot = slot,
        screenName = Screen.SEARCH_RESULT.analyticsName,
        placeholder = {
            NativeAdPlaceholder(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                slot = slot,
            )
        },
    )
}
