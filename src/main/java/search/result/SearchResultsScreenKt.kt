/*
 * Renders the search results destination. It resolves a SearchResultsStore against the current
 * ViewModelStoreOwner, fetches two trackers from Koin, and gets ToggleState, SearchEventHandler
 * and SortAnalytics through FragmentUtils with per-scope caching. UI events travel through one
 * remembered dispatcher lambda, which hands each SearchEvent to the handler together with the
 * store. Two remembered suspend blocks feed post-auth results back as events and, when the toggle
 * is on, resume a product action saved under "post_auth_action". Store state, the toggle-free
 * dependencies and a remembered shown flag are then handed to showSearchResultsScreen, and after
 * that renderSingleEventsHandler consumes store.events.
 */
package search.result

import analytics.BaseAnalyticsTracker
import app.analytics2.SearchTracker
import app.analytics2.SortAnalytics
import c2.y_2
import app.dispatch.FragmentUtils
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import app.core.j_2
import androidx.compose.runtime.Composer
import postauth.PostAuthAction
import postauth.PostAuthResults
import product.ProductInfo
import app.screens.Screen
import app.search.SearchState
import searchevents.renderSingleEventsHandler
import search.result.mvi.SearchEvent
import search.result.mvi.SearchEventHandler
import search.result.mvi.SearchResultsState
import search.result.mvi.SearchResultsStore
import app.toggle.ToggleState
import togglecompose.isToggleEnabled
import tracking.TrackScreenContent

public object SearchResultsScreenKt {
    // Composable content of the search results destination.
    public val lambda: (Any?, Any?, Any?) -> Any? = androidx.compose.runtime.internal.composableLambdaInstance(995987464, false, { entry: e9.j_2, composer: Composer, changed: Int -> SearchResultsScreen(entry, composer, changed) })

    /**
     * Public entry for the destination; it passes the entry, composer and changed flags through
     * unchanged.
     */
    public fun SearchResultsScreen(bsEntry: e9.j_2, composer: Composer, changed: Int): Unit {
        SearchResultsContent(bsEntry, composer, changed)
    }

    private fun SearchResultsContent(bsEntry: e9.j_2, composer: Composer, changed: Int): Unit {
        val composerImpl = composer as Composer
        // Opens the group that endReplaceGroup closes right after the store is resolved, so the
        // owner check and store lookup share one slot-table group.
        composerImpl.startReplaceGroup(-1614864554)
        val currentOwner = l6.a_2.a(composerImpl)
        // There is no fallback without an owner: composition aborts with IllegalStateException.
        if (currentOwner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }

        val extras = sa.t_2.q(currentOwner)
        val currentScope = rv.b_2.a(composerImpl)
        // Resolved for SearchResultsStore::class against the owner's viewModelStore, with the
        // extras and scope read just above; the result is cast at the next use.
        val viewModel = xv.c_2.R(
            SearchResultsStore::class,
            currentOwner.viewModelStore,
            null,
            extras,
            null,
            currentScope,
            null
        )
        composerImpl.endReplaceGroup()
        val store = viewModel as SearchResultsStore
        // The providers are not remembered, so both Koin lookups run on every composition. If a
        // lookup yields null, the non-null cast fails.
        val searchTracker = SearchTrackerProvider().service as SearchTracker
        val baseAnalyticsTracker = BaseAnalyticsTrackerProvider().service as BaseAnalyticsTracker
        // The controller has no remember keys. It is created on first composition only, when the
        // slot still holds Composer.Empty, and reused after that.
        var cachedController: Any? = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (cachedController === empty) {
            cachedController = y_2()
            composerImpl.updateRememberedValue(cachedController)
        }

        val controller = cachedController as y_2

        // Injected toggle, cached per scope
        val toggleScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        // Uses a non-short-circuit or so both changed calls always run; each call consumes a
        // composer slot, and skipping one would shift the slots that later reads depend on.
        val toggleScopeChanged = composerImpl.changed(null) or composerImpl.changed(toggleScope)
        val cachedToggle: Any? = composerImpl.rememberedValue()
        // A new ToggleState is created only when the scope changed or nothing is cached yet;
        // otherwise the value already in the slot is reused.
        val toggleState = if (toggleScopeChanged || cachedToggle === empty) {
            FragmentUtils.createInstance(
                ToggleState::class.java,
                toggleScope,
                null,
                null,
                composerImpl
            )
        } else {
            cachedToggle
        }

        // This pair of group closes follows the toggle lookup. The handler and sort lookups below
        // end with the same pair, so any added or removed lookup must keep that pattern.
        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        // Read once per composition. The value is both captured by the post-auth block and used as
        // its key.
        val toggleEnabled = isToggleEnabled(toggleState as ToggleState, composerImpl, 0) as Boolean

        // Injected event handler, cached per scope
        val handlerScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        val handlerScopeChanged = composerImpl.changed(null) or composerImpl.changed(handlerScope)
        val cachedHandler: Any? = composerImpl.rememberedValue()
        val handlerInstance = if (handlerScopeChanged || cachedHandler === empty) {
            FragmentUtils.createInstance(
                SearchEventHandler::class.java,
                handlerScope,
                null,
                null,
                composerImpl
            )
        } else {
            cachedHandler
        }

        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        val searchEventHandler = handlerInstance as SearchEventHandler
        val keyboardVisible: Boolean = store.keyboardVisible.value
        // The dispatcher is rebuilt only when the handler or store instance changes, so children
        // receive the same lambda reference across recompositions.
        val dispatcherChanged = composerImpl.changedInstance(searchEventHandler) or composerImpl.changedInstance(store)
        var cachedDispatcher: Any? = composerImpl.rememberedValue()
        if (dispatcherChanged || cachedDispatcher === empty) {
            // Every UI event passes through this lambda, which means the handler decides how the
            // store reacts.
            cachedDispatcher = { event: SearchEvent -> dispatchEvent(searchEventHandler, store, event) }
            composerImpl.updateRememberedValue(cachedDispatcher)
        }

        val searchEventDispatcher = cachedDispatcher as (SearchEvent) -> Unit
        // The block is rebuilt whenever the dispatcher or the entry instance changes, so it never
        // holds a stale dispatcher or entry.
        val resultsEffectChanged = composerImpl.changed(searchEventDispatcher) or composerImpl.changedInstance(bsEntry)
        var cachedResultsEffect: Any? = composerImpl.rememberedValue()
        if (resultsEffectChanged || cachedResultsEffect === empty) {
            // Passes PostAuthResults.flow(), the dispatcher and bsEntry.g to
            // handlePostAuthResults.
            val block: suspend CoroutineScope.() -> Unit = {
                handlePostAuthResults(PostAuthResults.flow(), searchEventDispatcher, bsEntry.g)
            }
            cachedResultsEffect = block
            composerImpl.updateRememberedValue(cachedResultsEffect)
        }

        // The remembered block goes to j_2.f with Unit as its key.
        j_2.f(composerImpl, Unit, cachedResultsEffect as suspend CoroutineScope.() -> Unit)
        TrackScreenContent(Screen.SEARCH_RESULT, null, false, composerImpl, 390, 2)
        // These keys cover all three values the block captures. A change to the toggle, the entry
        // or the dispatcher therefore rebuilds the block.
        val postAuthEffectChanged = composerImpl.changed(toggleEnabled) or
            composerImpl.changedInstance(bsEntry) or
            composerImpl.changed(searchEventDispatcher)
        var cachedPostAuthEffect: Any? = composerImpl.rememberedValue()
        if (postAuthEffectChanged || cachedPostAuthEffect === empty) {
            // Does nothing when the toggle is off, or when the removed value is null or not a
            // ProductAction. Using remove rather than a read clears "post_auth_action", so the
            // same stored action is not resumed a second time from that container.
            val block: suspend CoroutineScope.() -> Unit = {
                if (toggleEnabled) {
                    // Replays the action that was pending before authorization
                    val action = bsEntry.a().remove("post_auth_action") as PostAuthAction?
                    if (action is PostAuthAction.ProductAction) {
                        // For example, a ProductAction with productId 7, productName "Tea",
                        // quantity 2 and some source becomes ResumePostAuthAction(ProductInfo(7,
                        // "Tea"), 2, that source).
                        searchEventDispatcher(
                            SearchEvent.ResumePostAuthAction(
                                ProductInfo(action.productId, action.productName),
                                action.quantity,
                                action.source
                            )
                        )
                    }
                }
            }
            cachedPostAuthEffect = block
            composerImpl.updateRememberedValue(cachedPostAuthEffect)
        }

        // Passing toggleEnabled as the key ties this block's reruns to toggle changes.
        j_2.f(composerImpl, toggleEnabled, cachedPostAuthEffect as suspend CoroutineScope.() -> Unit)
        val searchState: SearchState = j_2.o(store.searchState, composerImpl, 0).value

        // Injected sort analytics, cached per scope
        val sortScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        val sortScopeChanged = composerImpl.changed(null) or composerImpl.changed(sortScope)
        val cachedSort: Any? = composerImpl.rememberedValue()
        val sortInstance = if (sortScopeChanged || cachedSort === empty) {
            FragmentUtils.createInstance(
                SortAnalytics::class.java,
                sortScope,
                null,
                null,
                composerImpl
            )
        } else {
            cachedSort
        }

        composerImpl.endReplaceGroup()
        composerImpl.endReplaceGroup()
        val sortAnalytics = sortInstance as SortAnalytics
        val resultsState: SearchResultsState = j_2.o(store.stateStore.state, composerImpl, 0).value
        // Remembered without keys, so the flag survives recompositions and is seeded from
        // j_2.A(false) only on first composition.
        var cachedShown: Any? = composerImpl.rememberedValue()
        if (cachedShown === empty) {
            cachedShown = j_2.A(false)
            composerImpl.updateRememberedValue(cachedShown)
        }

        val shownState = cachedShown as MutableState<Boolean>
        val userId = resultsState.currentUserId
        val shown = getStateValue(shownState)
        // Created only once: shownState never changes after first composition, so this setter
        // never needs rebuilding.
        var cachedShownSetter: Any? = composerImpl.rememberedValue()
        if (cachedShownSetter === empty) {
            cachedShownSetter = { value: Boolean -> updateStateValue(shownState, value) }
            composerImpl.updateRememberedValue(cachedShownSetter)
        }

        // Every dependency gathered above is passed here, including the shown flag with its setter
        // and the userId taken from resultsState.
        showSearchResultsScreen(
            store,
            searchState,
            resultsState,
            searchTracker,
            baseAnalyticsTracker,
            sortAnalytics,
            controller,
            keyboardVisible,
            shown,
            cachedShownSetter as (Boolean) -> Unit,
            userId,
            searchEventDispatcher,
            composerImpl,
            806879232,
            0
        )
        // Called after the main content, with store.events.
        renderSingleEventsHandler(store.events, composerImpl, 0)
    }

    /**
     * Holds no logic of its own: the handler receives both the store and the event.
     */
    private fun dispatchEvent(
        searchEventHandler: SearchEventHandler,
        searchResultsStore: SearchResultsStore,
        searchEvent: SearchEvent
    ): Unit {
        searchEventHandler.handle(searchResultsStore, searchEvent)
    }

    private fun getStateValue(mutableValueState: MutableState<Boolean>): Boolean {
        return mutableValueState.value
    }

    private fun setStateValue(mutableValueState: MutableState<Boolean>, value: Boolean) {
        mutableValueState.value = value
    }

    /**
     * Indirection through setStateValue; the value is written straight into the MutableState.
     */
    private fun updateStateValue(mutableValueState: MutableState<Boolean>, value: Boolean) {
        SearchResultsScreenKt.setStateValue(mutableValueState, value)
    }
}
