package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.createGraph

/**
 * NavHost over the graph that [builder] makes, as AppNavHost's tab graphs need it: each tab graph
 * holds the common destinations under the same routes, so that each tab keeps its own back stack.
 * Navigation 2.7 opens a route in whichever graph it finds first (the same one from every tab), so
 * a tab's screen landed in another tab's graph and NavDispatcher.selectStartGraph named that tab;
 * here a route opens in the graph of the tab on screen when that graph holds it, else as before.
 */
@Composable
fun TabNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier,
    route: String,
    builder: NavGraphBuilder.() -> Unit,
) {
    val graph = remember(route, startDestination, builder) {
        TabFirstGraph(navController, navController.createGraph(startDestination, route, builder))
    }
    NavHost(navController, graph, modifier)
}

private class TabFirstGraph(private val navController: NavController, graph: NavGraph) :
    NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)) {
    init {
        route = graph.route
        addAll(graph)
        setStartDestination(graph.startDestinationRoute!!)
    }

    override fun matchDeepLink(navDeepLinkRequest: NavDeepLinkRequest): DeepLinkMatch? =
        navController.currentBackStackEntry?.destination?.hierarchy?.firstOrNull { it.parent === this }
            ?.matchDeepLink(navDeepLinkRequest) ?: super.matchDeepLink(navDeepLinkRequest)
}
