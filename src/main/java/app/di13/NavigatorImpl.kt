package app.di13

import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.search.SearchRepository
import app.search.SearchState
import unnamed.SearchUpdater

public class NavigatorImpl(
    private val navController: e9.o_2,
) : Navigator, tv.a_2 {
    /**
     * This is obtained once during construction through n(), so n() must already return a usable
     * value when NavigatorImpl is created.
     */
    private val koinScope: SearchRepository = n().c.d.a(null, null, SearchRepository::class)

    override fun navigateToStart() {
        NavDispatcher.navigateToRoute(Route.SoftUpdateAvailable.path)
    }

    override fun navigateToRoute() {
        val route = Route.ForceUpdateAvailable.path
        val options: (e9.g0_2) -> Unit = { applyNavigationOptions(this, it) }
        // Unlike the other routes, this one goes through navController directly. Its options read
        // that controller's current graph.
        navController.b.n(route, me.a_2.B(options))
    }

    override fun navigateUp() {
        NavDispatcher.navigateTo(Route.WelneVio.path)
    }

    override fun showProgress() {
        SearchUpdater.update(koinScope, SearchState(materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter))
    }

    override fun navigateToTab(id: Int) {
        val options: (e9.g0_2) -> Unit = { applyAnalyticsNavigation(it) }
        // Opens the route built from this id and pops the back stack up to CookingMode, inclusive.
        NavDispatcher.navigateWithAnalytics(Route.Recipe.buildPath(id), options)
    }

    override fun n(): sv.a_2 = op.a_2.F()

    private companion object {
        private fun setPopUpInclusive(action: e9.l0_2) {
            action.a = true
        }

        private fun applyAnalyticsNavigation(navigateBuilder: e9.g0_2) {
            val inclusive: (e9.l0_2) -> Unit = { setPopUpInclusive(it) }
            navigateBuilder.a(Route.CookingMode.path, inclusive)
        }

        // Pops up to the destination resolved from the current graph, inclusive.
        private fun applyNavigationOptions(navigator: NavigatorImpl, navigateBuilder: e9.g0_2) {
            val graphId: Int = e9.y_2.h
            navigateBuilder.d = yo.j0_2.H(navigator.navController.b.i()).c.a
            // f ends up true. The false set here is overwritten by popUpTo.a, which
            // setPopUpInclusive has just set to true.
            navigateBuilder.f = false
            val popUpTo = e9.l0_2()
            setPopUpInclusive(popUpTo)
            navigateBuilder.f = popUpTo.a
            navigateBuilder.g = popUpTo.b
        }
    }
}
