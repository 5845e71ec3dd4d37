package app.search.ui2

import android.app.Activity
import android.net.Uri
import app.ads.AdConfig
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import app.config.ConfigRepository
import app.config2.AppConfig
import app.config2.BannersConfig
import app.config2.SearchBanner1Config
import app.network4.PageState
import app.screens.Screen
import app.search.SearchState
import app.materials4.MaterialTypeFilterRadioButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import search.result.mvi.SearchResultsState
import search.result.mvi.SuggesterState
import ui.externallink.ExternalLinkHandler
import ui2.AppShadow

/*
 * The search results state (search.result.mvi.SearchResultsState, the store's) under the names the
 * search results view and list read.
 */

/** The page's loaded materials. */
internal val <T> PageState<T>.items: List<T> get() = entities

/** The ads settings of the results screen. */
internal val SearchResultsState.adsConfig: AdConfig get() = advertisementParams

/** Native ads are shown in the list. */
internal val AdConfig.showAds: Boolean get() = isAdvertisingEnabled()

/** The screen's name as the ad loads report it (the recipes feed passes screenName too). */
internal val app.screens.Screen.analyticsName: String get() = screenName

/** The results are shown (the first search finished). */
internal val SearchResultsState.isResultShown: Boolean get() = isSuccess

/** The first search is running. */
internal val SearchResultsState.isLoading: Boolean get() = loading

/** The suggestions / popular queries under the search field. */
internal val SearchResultsState.suggestionsState: SuggesterState get() = suggesterState

/** The search field is active: suggestions (or the popular queries) replace the results. */
internal val SuggesterState.isVisible: Boolean get() = isActive

/** The query's suggestions. */
internal val SuggesterState.suggestions: ImmutableList<String>
    get() = suggestionsList.map { it.toString() }.toImmutableList()

/** The popular queries are loading. */
internal val SuggesterState.isPopularLoading: Boolean get() = isLoading

/** The popular queries, null until loaded. */
internal val SuggesterState.popularQueries: List<String>? get() = mostPopularList?.map { it.toString() }

/** The material type chosen by the "recipes only" chip / the material type filter. */
internal val SearchState.fastMaterialFilters: MaterialTypeFilterRadioButton get() = materialTypeFilter

/** The sort differs from the default. */
internal val SearchState.sorting: Boolean get() = isSortChanged

/** The number of filter options selected in the filter groups. */
internal val SearchState.appliedFiltersCount: Int
    get() = searchFilterGroups.sumOf { group -> group.options.count { it.selected } }

/** The app config (null until loaded). */
internal val ConfigRepository.appConfig: StateFlow<AppConfig?> get() = config

/** The remote-config banners. */
internal val AppConfig.banners: BannersConfig get() = bannersConfig

/** The search results banner (search_banner_1). */
internal val BannersConfig.searchBanner1: SearchBanner1Config? get() = searchBanner1Config

/** Opens a banner's link as the home feed's banners do (the activity is not needed). */
internal fun ExternalLinkHandler.processLink(activity: Activity, uri: Uri) = openLink(uri.toString())

/** The screen-open analytics event of [screen]. */
internal fun OpenScreenTracker.trackScreen(screen: Screen) = openScreen(screen)

/** A theme shadow read as the modifier takes it. */
internal operator fun AppShadow.invoke(): AppShadow = this

/** The category's id, sent with a tap on its card (GUESS: the enum's number is the category id). */
internal val app.recipes.RecipeCategory.id: Int get() = sortOrder
