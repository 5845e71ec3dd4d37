/*
 * Singleton entry point for navigation requests from anywhere in the app. Most public methods
 * navigate nothing themselves; they wrap their arguments in a NavAction and push it onto a
 * buffered channel exposed as actionStream, whose actions FdNavigator.handleNavAction knows how to
 * handle. A separate replaying shared flow carries back stack entries pushed in by
 * emitBackStackEntry, which collectBackStackEntry filters and turns into saved-state callbacks.
 * FdNavigator writes the weak back stack references after each action, and navigateToMainGraph
 * reads them.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import history.HistoryBuffer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.lang.ref.WeakReference

object NavDispatcher {

    /**
     * Channel.BUFFERED gives a fixed-size buffer. trySend never suspends; when the buffer is full
     * or the channel is closed it returns a failed result, which these methods do not check, so
     * that action is not delivered.
     */
    private val actionChannel = Channel<NavAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each action to exactly one collector, so with several collectors an
     * action reaches only one of them.
     */
    val actionStream = actionChannel.receiveAsFlow()

    /**
     * replay = 1 lets a new collector see the most recent entry at once. With DROP_OLDEST, tryEmit
     * never fails: a newer entry replaces one a slow collector has not yet taken.
     */
    private val entryFlow  = MutableSharedFlow<NavBackStackEntry>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val entryStream = entryFlow.asSharedFlow()

    /**
     * Same single-consumer, fixed-buffer rules as actionChannel; fed by sendRoute.
     */
    private val routeChannel = Channel<String>(Channel.BUFFERED)
    val routeStream = routeChannel.receiveAsFlow()

    /**
     * Both providers resolve a HistoryBuffer from Koin when constructed, which fails if Koin has
     * no definition for it. A new provider is built on every navigateTo or navigateToWithBuilder
     * call.
     */
    class RouteHistoryProviderAlt: KoinComponent {
        val history: HistoryBuffer = get()
    }

    class RouteHistoryProvider: KoinComponent {
        val history: HistoryBuffer = get()
    }

    /**
     * Set by FdNavigator after each handled action, and null until the first one.
     */
    var currentBackStackEntry: WeakReference<NavBackStackEntry?>? = null
    var currentBackStackList: WeakReference<List<NavBackStackEntry>>? = null

    /**
     * Defaults: no arguments and NavOptions with nothing set.
     */
    fun navigateWithArgs(route: String, parcelableArguments: Map<String, Parcelable> = emptyMap(), navOptions: NavOptions = NavOptions.Builder().build()) {
        actionChannel.trySend(NavAction.NavigateWithArgs(route, parcelableArguments, navOptions))
    }

    fun navigateWithBuilder(route: String, parcelableArguments: Map<String, Parcelable> = emptyMap(), builder: NavOptionsBuilder.() -> Unit) {
        navigateWithArgs(
            route,
            parcelableArguments,
            navOptions(builder)
        )
    }

    /**
     * Suspends for as long as it is collected, since a shared flow never completes. onReceive runs
     * for each passed entry whose handle holds a non-null value under savedStateKey. Because of
     * the replay cache, the latest entry is checked straight away.
     */
    suspend fun <T> collectBackStackEntry(
        graphRoute: String,
        savedStateKey: String,
        onReceive: (Any) -> Unit
    ) {
        GraphEntryFlow(entryStream, graphRoute)
            .collect(BackStackEntryCollector<T>(
                savedStateKey,
                onReceive)
            )
    }

    fun navigateToGraph(graph: String) {
        actionChannel.trySend(NavAction.NavigateGraph(graph))
    }

    fun navigateChain(chain: List<String>, singleTop: Boolean = true, restoreState: Boolean = true) {
        actionChannel.trySend(
            NavAction.NavigateChain(
                chain = chain,
                restoreState = restoreState,
                singleTop = singleTop,
            ),
        )
    }

    /**
     * Each route in chain is queued in order, then finalRoute last; chain ["a", "b"] with "c"
     * queues a, b, c.
     */
    fun navigateThroughChain(finalRoute: String, chain: List<String>) {
        HistoryBuffer().record(finalRoute)
        chain.forEach {
            navigateWithArgs(it)
        }
        navigateWithArgs(finalRoute)
    }

    fun navigateToMainGraph() {
        // If main_graph was on the stack at the last handled action, popping back to
        // Route.Main.path reuses it. When the reference is unset or cleared, or the stack lacks
        // main_graph, the graph is navigated to instead.
        if (currentBackStackList?.get()?.any { it.destination.route == "main_graph" } == true) {
            popBackStack(Route.Main.path)
        }else {
            navigateToGraph("main_graph")
        }
    }

    /**
     * The callers' name for [navigateToMainGraph].
     */
    fun navigateToMain() {
        navigateToMainGraph()
    }

    fun popBackStack(route: String? = null, inclusive: Boolean = false) {
        actionChannel.trySend(NavAction.PopBackStack(route, inclusive))
    }

    /**
     * Records the route in the Koin-provided HistoryBuffer before queueing the navigation.
     */
    fun navigateTo(route: String){
        RouteHistoryProvider().history.record(route)
        navigateWithArgs(route)
    }

    /**
     * The plain push most screens use: the same as [navigateTo].
     */
    fun navigate(route: String) {
        navigateTo(route)
    }

    /**
     * Goes back one entry: the same as [popBackStack] without a route.
     */
    fun navigateBack() {
        popBackStack()
    }

    fun navigateToWithBuilder(route: String, builder: NavOptionsBuilder.() -> Unit) {
        RouteHistoryProviderAlt().history.record(route)
        navigateWithBuilder(route, builder = builder)
    }

    fun navigateSingleTop(route: String) {
        actionChannel.trySend(NavAction.NavigateSingleTop(route))
    }

    fun getCurrentSavedState(key: String, callback: ((Any?) -> Unit)?) {
        actionChannel.trySend(NavAction.GetCurrentSavedState(key, callback))
    }

    fun setCurrentSavedState(key: String, value: Any?) {
        actionChannel.trySend(NavAction.SetCurrentSavedState(key, value))
    }

    fun withCurrentEntry(callback: ((Any?) -> Unit)?) {
        actionChannel.trySend(NavAction.WithCurrentEntry(callback))
    }

    fun getSavedState(key: String, callback: ((Any?) -> Unit)?) {
        actionChannel.trySend(NavAction.GetSavedState(key, callback))
    }

    fun setSavedState(key: String, value: Any?) {
        actionChannel.trySend(NavAction.SetSavedState(key, value))
    }

    fun getBackStackSavedState(key: String, callback: ((Any?) -> Unit)?) {
        actionChannel.trySend(NavAction.GetBackStackSavedState(key, callback))
    }

    fun sendRoute(route: String) {
        routeChannel.trySend(route)
    }

    fun selectStartGraph(callback: (Any?) -> Unit) {
        actionChannel.trySend(NavAction.SelectStartGraph(callback))
    }

    /**
     * After the reset, new collectors of entryStream get no replayed entry until the next emit.
     */
    fun clearEntryCache() {
        entryFlow.resetReplayCache()
    }

    fun emitBackStackEntry(navBackStackEntry: NavBackStackEntry) {
        entryFlow.tryEmit(navBackStackEntry)
    }

    /**
     * The value is fetched as Any; entries lacking the key or holding null produce no callback.
     */
    class BackStackEntryCollector<T>(
        val savedStateKey: String,
        val callback: (Any) -> Unit
    ) : FlowCollector<NavBackStackEntry> {

        override suspend fun emit(value: NavBackStackEntry) {
            invokeCallbackWithValue(value)
        }

        suspend fun invokeCallbackWithValue(entry: NavBackStackEntry) {
            entry.savedStateHandle.get<Any>(savedStateKey)?.let {
                callback.invoke(it)
            }
        }
    }

    /**
     * Cold wrapper: each collect starts a new collection of sourceFlow, passing its values through
     * a GraphFilterCollector built with startRoute.
     */
    class GraphEntryFlow(
        private val sourceFlow: Flow<NavBackStackEntry>,
        private val startRoute: String
    ) : Flow<NavBackStackEntry> {

        override suspend fun collect(collector: FlowCollector<NavBackStackEntry>) {
            sourceFlow.collect(GraphFilterCollector(collector, startRoute))
        }
    }

    /**
     * Passes a value on to targetCollector only when emit's check against allowedRoute succeeds;
     * other values are dropped.
     */
    class GraphFilterCollector<T>(
        private val targetCollector: FlowCollector<T>,
        private val allowedRoute: String
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val entry = value as NavBackStackEntry
            if (entry.id == allowedRoute) {
                targetCollector.emit(value)
            }
        }
    }
}
