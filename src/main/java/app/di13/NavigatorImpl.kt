/*
 * Implements the activity's Navigator. The force-update screen opens on the injected
 * NavController, while soft update, WelneVio and recipes go through NavDispatcher's global routes,
 * and recipe search goes through SearchNavigatorImpl. Koin lookups go to GlobalContext, so Koin
 * must be started before an instance is built.
 */
package app.di13

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.search.SearchRepository
import app.search.SearchState
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import app.search.domain.SearchNavigatorImpl

public class NavigatorImpl(
    private val navController: NavController,
) : Navigator, KoinComponent {
    /**
     * Resolved once in the constructor through getKoin, then reused by every openFindRecipe call.
     */
    private val koinScope: SearchRepository = get()

    override fun openSoftUpdate() {
        NavDispatcher.navigateTo(Route.SoftUpdateAvailable.path)
    }

    override fun openForceUpdate() {
        val route = Route.ForceUpdateAvailable.path
        // Pops up to and including the graph's start destination before pushing the force-update
        // route, so no earlier destination stays below it on the back stack.
        val options: (NavOptionsBuilder) -> Unit = { applyNavigationOptions(this, it) }
        navController.navigate(route, navOptions(options))
    }

    override fun openWelneVio() {
        NavDispatcher.navigateTo(Route.WelneVio.path)
    }

    override fun openFindRecipe() {
        // Creates a new search navigator on each call and opens search with the recipes filter
        // preselected.
        SearchNavigatorImpl(koinScope).openSearch(SearchState(materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter))
    }

    override fun openRecipe(id: Int) {
        // For id 42, the path from buildPath(42) is pushed after popping up to the cooking-mode
        // route, inclusive, when that route is on the back stack.
        val options: (NavOptionsBuilder) -> Unit = { applyAnalyticsNavigation(it) }
        NavDispatcher.navigateToWithBuilder(Route.Recipe.buildPath(id), options)
    }

    override fun getKoin(): Koin = GlobalContext.get()

    private companion object {
        private fun setPopUpInclusive(action: PopUpToBuilder) {
            action.inclusive = true
        }

        private fun applyAnalyticsNavigation(navigateBuilder: NavOptionsBuilder) {
            val inclusive: (PopUpToBuilder) -> Unit = { setPopUpInclusive(it) }
            navigateBuilder.popUpTo(Route.CookingMode.path, inclusive)
        }

        // Pops up to the destination resolved from the current graph, inclusive.
        private fun applyNavigationOptions(navigator: NavigatorImpl, navigateBuilder: NavOptionsBuilder) {
            val graphId: Int = navigator.navController.graph.findStartDestination().id
            navigateBuilder.popUpTo(graphId) { setPopUpInclusive(this) }
        }
    }
}
