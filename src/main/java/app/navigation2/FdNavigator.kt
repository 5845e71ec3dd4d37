/*
 * Turns NavAction values into calls on an androidx NavController. handleNavAction gets the
 * controller and one action, records and logs it, then branches on the action type. Depending on
 * the type, it navigates, pops, reads or writes a SavedStateHandle, or reports the enclosing
 * top-level graph through a callback. The NavigateChain branch does not touch the controller
 * directly; it queues further actions on NavDispatcher's channel instead. After every action, the
 * current entry and back stack are stored on NavDispatcher as weak references. The companion
 * builds the options shared by graph switches.
 */
package app.navigation2

import android.annotation.SuppressLint
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import history.HistoryBuffer
import java.lang.ref.WeakReference

class FdNavigator {

    /**
     * Receives each action's toString before the action is carried out, including actions whose
     * branch then changes nothing.
     */
    private val history = HistoryBuffer()

    /**
     * currentBackStack, read below, is restricted library API; the annotation silences that lint
     * check.
     */
    @SuppressLint("RestrictedApi")
    fun handleNavAction(navController: NavController, navAction: NavAction) {
        Log.d("FdNavigator", "handleNavAction: $navAction")
        history.record(navAction.toString())
        when (navAction) {
            is NavAction.NavigateWithArgs -> {
                val route = navAction.route
                // Navigation happens only when the action carries a route, but the back stack is
                // logged either way, so the log shows the stack as it stands after any navigate
                // call.
                if (route != null) navController.navigate(route, navAction.navOptions)
                val currentBackStack = navController.currentBackStack.value
                currentBackStack.forEach {
                    val routeEntry = it.destination.route
                    Log.d("FdNavigator", "currentBackStack: $routeEntry")
                }
            }

            is NavAction.WithCurrentEntry -> {
                // Hands the callback the entry just below the top of the back stack
                // (previousBackStackEntry), or null when there is none.
                val entry = navController.previousBackStackEntry
                navAction.callback?.invoke(entry)
            }
            is NavAction.NavigateSingleTop -> {
                // Only a destination that is itself a graph counts. For one, the stack is popped
                // back to that graph's start destination, keeping the start entry (inclusive
                // false). A plain screen, an unknown route, or a graph whose start has no route
                // leaves the stack unchanged.
                val graph = navController.findDestination(navAction.route)
                if (graph is androidx.navigation.NavGraph) {
                    val startKey = graph.findStartDestination()
                    val startDestinationRoute = startKey.route
                    if (startDestinationRoute != null) navController.popBackStack(startDestinationRoute, false)
                }
            }

            is NavAction.PopBackStack -> {
                // With a route, entries are popped until that route is on top, and inclusive true
                // removes it as well; without a route, only the top entry is popped.
                if (navAction.route != null) {
                    navController.popBackStack(navAction.route, navAction.inclusive)
                } else {
                    navController.popBackStack()
                }
            }

            is NavAction.GetSavedState -> {
                // Reads from the previous entry's handle; the callback gets null when there is no
                // previous entry or the key is unset.
                var result: Any? = null
                val handle = navController.previousBackStackEntry?.savedStateHandle
                if (handle != null) {
                    result = handle.get<Any?>(navAction.key)
                }
                navAction.callback?.invoke(result)
            }

            is NavAction.SetSavedState -> {
                val handle = navController.previousBackStackEntry?.savedStateHandle
                handle?.let { handle1 ->
                    val value = navAction.value
                    // Immutable collections are stored as a plain List copy made by toList, so the
                    // handle holds a standard list type; every other value, null included, is
                    // stored as is.
                    val valueToSet = if (value is kotlinx.collections.immutable.ImmutableCollection<*>) {
                        value.toList()
                    }else{
                        value
                    }
                    handle1[navAction.key] = valueToSet
                }
            }

            is NavAction.GetCurrentSavedState -> {
                var result: Any? = null
                // Unlike GetSavedState, this reads the top entry's own handle rather than the one
                // below it.
                val handle = navController.currentBackStackEntry
                if (handle != null) {
                    val handle1 = handle.savedStateHandle
                    if (handle1 != null) {
                        result = handle1.get<Any?>(navAction.key)
                    }
                }
                navAction.callback?.invoke(result)
            }

            is NavAction.SetCurrentSavedState -> {
                val handle = navController.currentBackStackEntry?.savedStateHandle
                handle?.let { handle1 ->
                    val value = navAction.value
                    val valueToSet = if (value is kotlinx.collections.immutable.ImmutableCollection<*>) {
                        value.toList()
                    } else {
                        value
                    }
                    handle1[navAction.key] = valueToSet
                }
            }

            is NavAction.NavigateGraph -> {
                // The options come from buildNavOptions, so a graph switch pops back to the root
                // start destination and restores any saved state for the target.
                navController.navigate(navAction.route, navOptions { buildNavOptions(navController, this) })
            }

            is NavAction.GetBackStackSavedState -> {
                val savedStateHandle = navController.previousBackStackEntry?.savedStateHandle
                // remove both returns and deletes the value, so a second request for the same key
                // gets null until something sets it again.
                val result = savedStateHandle?.let { handle ->
                    handle.remove<Any?>(navAction.key)
                }
                navAction.callback?.invoke(result)
            }
            is NavAction.NavigateChain -> {
                // The first route is queued as a graph switch followed by a single-top pop, and
                // each later route as a plain navigation. These go onto NavDispatcher's channel in
                // this order rather than running here. Example: ["recipes_graph", "details"]
                // queues NavigateGraph, NavigateSingleTop, then NavigateWithArgs.
                for ((index,it) in navAction.chain.withIndex()) {
                    if (index == 0){
                        NavDispatcher.navigateToGraph(it)
                        NavDispatcher.navigateSingleTop(it)
                    } else {
                        NavDispatcher.navigateWithArgs(it)
                    }
                }
            }
            is NavAction.SelectStartGraph -> handleStartGraph(navController, navAction)
        }
        // Weak references let NavDispatcher look at the stack without keeping entries alive. Once
        // they are collected, get() returns null and navigateToMainGraph falls back to navigating
        // to the graph.
        NavDispatcher.currentBackStackEntry = WeakReference(navController.currentBackStackEntry)
        NavDispatcher.currentBackStackList = WeakReference(navController.currentBackStack.value)
    }

    /**
     * Finds the innermost listed graph around the current destination. hierarchy yields the
     * destination and then each parent up to the root, so for a screen inside recipes_graph nested
     * in the root graph, recipes_graph is matched first. The callback always gets a value:
     * MainGraph when there is no current entry or no listed graph encloses it.
     */
    private fun handleStartGraph(
        navController: NavController,
        navAction: NavAction.SelectStartGraph
    ) {
        val currentEntry = navController.currentBackStackEntry
        val arrayList = listOf("main_graph", "profile_graph", "recipes_graph", "articles_graph", "favorite_graph", "clips_graph")
        val startGraph = currentEntry?.destination
        val graph1 = if (currentEntry != null && startGraph != null) {
            val y = startGraph.hierarchy.filter(NavEntryFilter)
            val iterator = y.iterator()
            var firstOrNull: androidx.navigation.NavGraph? = null
            while (iterator.hasNext()) {
                // The cast holds because NavEntryFilter keeps only NavGraph nodes.
                val next = iterator.next() as androidx.navigation.NavGraph
                if (arrayList.contains(next.route)) {
                    val next1 = next
                    firstOrNull = next1
                    break
                }
            }
            firstOrNull
        } else {
            null
        }

        val route = graph1?.route
        val navGraph = when (route) {
            "main_graph" -> NavGraph.MainGraph
            "profile_graph" -> NavGraph.ProfileGraph
            "recipes_graph" -> NavGraph.RecipesGraph
            "articles_graph" -> NavGraph.ArticlesGraph
            "favorite_graph" -> NavGraph.FavoriteGraph
            "clips_graph" -> NavGraph.ClipsGraph
            else -> NavGraph.MainGraph
        }
        navAction.callback.invoke(navGraph)
    }

    companion object {

        /**
         * Options for switching top-level graphs. They pop everything above the root graph's start
         * destination, saving the popped entries' state, and avoid a second copy of a destination
         * already on top. They also restore state saved earlier for the target, so returning to a
         * graph brings back its saved stack.
         */
        fun buildNavOptions(navController: NavController, builder: NavOptionsBuilder) {
            configureNavOptions(navController, builder)
        }

        private fun configureNavOptions(navController: NavController, builder: NavOptionsBuilder) {
            builder.popUpTo(navController.graph.findStartDestination().id) {
                configurePopUpTo(this)
            }
            builder.launchSingleTop = true
            builder.restoreState = true
        }

        private fun configurePopUpTo(popUpTo: PopUpToBuilder) {
            popUpTo.saveState = true
        }
    }

    /**
     * Predicate passed to Sequence.filter over a destination hierarchy; it is true only for
     * graphs.
     */
    object NavEntryFilter : (Any?) -> Boolean {
        override fun invoke(node: Any?) = node is androidx.navigation.NavGraph
    }
}
