package app.search.domain

import app.navigation2.NavDispatcher
import app.navigation2.NavGraph
import app.navigation2.Route

/**
 * The tag search's way back (SearchNavigatorImpl.saveAndGoBack): search results below the material
 * take up the tab's saved state when they resume; where none lie below (a material opened from a
 * feed, such as the Articles screen), the tab's results open with it once the material is popped.
 */
internal fun openResultsWhereNoneBelow(tab: NavGraph) {
    val backStack = NavDispatcher.currentBackStackList?.get().orEmpty()
    if (backStack.getOrNull(backStack.size - 2)?.destination?.route != Route.SearchResults.path) {
        NavDispatcher.navigateTo(Route.SearchResults.buildPath(tab))
    }
}
