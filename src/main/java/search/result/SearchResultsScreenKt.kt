package search.result

import analytics.BaseAnalyticsTracker
import app.analytics2.SearchTracker
import app.analytics2.SortAnalytics
import c2.y_2
import app.dispatch.FragmentUtils
import eq.c0_2
import app.core.g1_2
import app.core.j_2
import app.core.o_2
import app.core.p_2
import app.core.u_2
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
    public val lambda: (Any?, Any?, Any?) -> Any? = r1.d_2(
        { entry: e9.j_2, composer: p_2, changed: Int -> SearchResultsScreen(entry, composer, changed) },
        false,
        995987464
    )

    public fun SearchResultsScreen(bsEntry: e9.j_2, composer: p_2, changed: Int): Unit {
        SearchResultsContent(bsEntry, composer, changed)
    }

    /**
     * Resolves the store from the current owner, caches the injected helpers and event callbacks,
     * then renders the results screen and its one-off events.
     */
    private fun SearchResultsContent(bsEntry: e9.j_2, composer: p_2, changed: Int): Unit {
        val composerImpl = composer as u_2
        composerImpl.e0(-1614864554)
        val currentOwner = l6.a_2.a(composerImpl)
        // The store is resolved from this owner's viewModelStore, so there is nothing to resolve
        // it from without one.
        if (currentOwner == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }

        val extras = sa.t_2.q(currentOwner)
        val currentScope = rv.b_2.a(composerImpl)
        val viewModel = xv.c_2.R(
            SearchResultsStore::class,
            currentOwner.viewModelStore,
            null,
            extras,
            null,
            currentScope,
            null
        )
        composerImpl.r(false)
        val store = viewModel as SearchResultsStore
        val searchTracker = SearchTrackerProvider().service as SearchTracker
        val baseAnalyticsTracker = BaseAnalyticsTrackerProvider().service as BaseAnalyticsTracker
        var cachedController: Any? = composerImpl.P()
        val empty = o_2.a
        // The controller is built only when the slot still holds the empty marker; later passes
        // reuse the same instance.
        if (cachedController === empty) {
            cachedController = y_2()
            composerImpl.p0(cachedController)
        }

        val controller = cachedController as y_2

        // Injected toggle, cached per scope
        val toggleScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        val toggleScopeChanged = composerImpl.g(null) or composerImpl.g(toggleScope)
        val cachedToggle: Any? = composerImpl.P()
        // A new ToggleState is built when the scope changed or nothing is cached yet; otherwise
        // the cached instance is kept.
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

        composerImpl.r(false)
        composerImpl.r(false)
        val toggleEnabled = isToggleEnabled(toggleState as ToggleState, composerImpl, 0) as Boolean

        // Injected event handler, cached per scope
        val handlerScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        val handlerScopeChanged = composerImpl.g(null) or composerImpl.g(handlerScope)
        val cachedHandler: Any? = composerImpl.P()
        // The same rule applies here: the handler is rebuilt only on a scope change or an empty
        // slot.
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

        composerImpl.r(false)
        composerImpl.r(false)
        val searchEventHandler = handlerInstance as SearchEventHandler
        val keyboardVisible: Boolean = store.keyboardVisible.value
        val dispatcherChanged = composerImpl.i(searchEventHandler) or composerImpl.i(store)
        var cachedDispatcher: Any? = composerImpl.P()
        // The dispatcher is rebuilt only when the handler or the store changes, so its reference
        // stays stable for the blocks below that use it as a key.
        if (dispatcherChanged || cachedDispatcher === empty) {
            cachedDispatcher = { event: SearchEvent -> dispatchEvent(searchEventHandler, store, event) }
            composerImpl.p0(cachedDispatcher)
        }

        val searchEventDispatcher = cachedDispatcher as (SearchEvent) -> Unit
        val resultsEffectChanged = composerImpl.g(searchEventDispatcher) or composerImpl.i(bsEntry)
        var cachedResultsEffect: Any? = composerImpl.P()
        // This block is rebuilt when the dispatcher or the entry changes, so it never captures a
        // stale dispatcher or entry.
        if (resultsEffectChanged || cachedResultsEffect === empty) {
            val block: suspend c0_2.() -> Unit = {
                handlePostAuthResults(PostAuthResults.flow(), searchEventDispatcher, bsEntry.g)
            }
            cachedResultsEffect = block
            composerImpl.p0(cachedResultsEffect)
        }

        j_2.f(composerImpl, Unit, cachedResultsEffect as suspend c0_2.() -> Unit)
        TrackScreenContent(Screen.SEARCH_RESULT, null, false, composerImpl, 390, 2)
        val postAuthEffectChanged = composerImpl.h(toggleEnabled) or
            composerImpl.i(bsEntry) or
            composerImpl.g(searchEventDispatcher)
        var cachedPostAuthEffect: Any? = composerImpl.P()
        // The block is keyed on the toggle as well, so turning it on rebuilds the block with the
        // new value.
        if (postAuthEffectChanged || cachedPostAuthEffect === empty) {
            val block: suspend c0_2.() -> Unit = {
                if (toggleEnabled) {
                    // Replays the action that was pending before authorization
                    val action = bsEntry.a().b("post_auth_action") as PostAuthAction?
                    if (action is PostAuthAction.ProductAction) {
                        // The product is rebuilt from the stored id and name, while quantity and
                        // source pass through unchanged.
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
            composerImpl.p0(cachedPostAuthEffect)
        }

        // toggleEnabled is passed here alongside the block.
        j_2.f(composerImpl, toggleEnabled, cachedPostAuthEffect as suspend c0_2.() -> Unit)
        val searchState: SearchState = j_2.o(store.searchState, composerImpl, 0).value

        // Injected sort analytics, cached per scope
        val sortScope = FragmentUtils.rememberCachedValue(
            composerImpl,
            -1168520582,
            composerImpl,
            -1633490746
        )
        val sortScopeChanged = composerImpl.g(null) or composerImpl.g(sortScope)
        val cachedSort: Any? = composerImpl.P()
        // Sort analytics follow the same reuse-or-create rule as the toggle and handler above.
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

        composerImpl.r(false)
        composerImpl.r(false)
        val sortAnalytics = sortInstance as SortAnalytics
        val resultsState: SearchResultsState = j_2.o(store.stateStore.state, composerImpl, 0).value
        var cachedShown: Any? = composerImpl.P()
        // The flag starts false and is created only once, so it keeps its value across passes.
        if (cachedShown === empty) {
            cachedShown = j_2.A(false)
            composerImpl.p0(cachedShown)
        }

        val shownState = cachedShown as g1_2<Boolean>
        val userId = resultsState.currentUserId
        val shown = getStateValue(shownState)
        var cachedShownSetter: Any? = composerImpl.P()
        // No keys are needed because the setter captures only shownState, which is itself created
        // once.
        if (cachedShownSetter === empty) {
            cachedShownSetter = { value: Boolean -> updateStateValue(shownState, value) }
            composerImpl.p0(cachedShownSetter)
        }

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
        renderSingleEventsHandler(store.events, composerImpl, 0)
    }

    /**
     * Every event goes through the injected handler together with the store it should act on.
     */
    private fun dispatchEvent(
        searchEventHandler: SearchEventHandler,
        searchResultsStore: SearchResultsStore,
        searchEvent: SearchEvent
    ): Unit {
        searchEventHandler.handle(searchResultsStore, searchEvent)
    }

    private fun getStateValue(mutableValueState: g1_2<Boolean>): Boolean {
        return mutableValueState.value
    }

    private fun setStateValue(mutableValueState: g1_2<Boolean>, value: Boolean) {
        mutableValueState.value = value
    }

    private fun updateStateValue(mutableValueState: g1_2<Boolean>, value: Boolean) {
        SearchResultsScreenKt.setStateValue(mutableValueState, value)
    }
}
