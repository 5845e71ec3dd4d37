/*
 * Registers the filter-group selector as a bottom-sheet destination with one FILTER_GROUP
 * argument, and provides the analytics helper that the sheet calls when an option is tapped. The
 * file-level opt-in covers Accompanist's experimental bottomSheet builder.
 */
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package ui.searchfilters

import app.analytics2.SearchTracker as SearchAnalytics
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * The FILTER_GROUP argument must hold a group's type id, because the sheet looks the group up by
 * type.id.
 */
fun NavGraphBuilder.searchFilterBottomSheet() {
    // The sheet's content comes from SearchSelectSelectorBottomSheet.create().
    bottomSheet(
        route = Route.SearchSelectSelectorBottomSheet.path,
        arguments = listOf(
            navArgument(ArgName.FILTER_GROUP.key) { type = ArgName.FILTER_GROUP.navType }
        ),
        content = SearchSelectSelectorBottomSheet.create()
    )
}

internal fun trackFilter(tag: FilterOption, analytics: SearchAnalytics, filterGroup: FilterGroup) {
    // Only options whose selected flag is false are tracked, so a tap that clears an already
    // selected option sends no event.
    if (!tag.selected) {
        // Groups other than kitchen and allergen are still tracked, with a null screen name.
        val screenName = when (filterGroup.type) {
            FilterType.KITCHEN_GROUP -> Screen.SEARCH_KITCHEN_BOTTOM_SHEET.viewName
            FilterType.ALLERGEN -> Screen.SEARCH_EXCLUDE_ALLERGEN_BOTTOM_SHEET.viewName
            else -> null
        }
        analytics.trackFilter(tag.title, filterGroup.title, screenName)
    }
}
