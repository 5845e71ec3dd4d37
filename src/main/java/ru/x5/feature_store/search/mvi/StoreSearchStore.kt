/*
 * Runs a store product search screen as an MVI view model. Each action goes through reduce, which
 * returns the next state at once and launches coroutines that report back later as Data,
 * GoodsLoaded, Warning or Error actions. Cart prices, location and age confirmation are observed
 * from init and fed in the same way. Queries shorter than three characters never fetch. Typed
 * queries pass through a debouncer, while location and sorting changes fetch at once. Cart add and
 * reduce calls mark a product as busy until GoodsLoaded clears the mark.
 */
package ru.x5.feature_store.search.mvi

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import app.core3.Debounce
import app.error.mapError
import app.mapping2.applyFlagToCatalog
import app.mapping2.applyPricesToGroups
import app.network4.PageState
import app.screens.Screen
import app.storecart2.ErrorDefaults
import app.storecart2.toErrorText
import app.ui4.MviViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import store.search.StoreSearchDependencies
import store.search.StoreSearchInteractorContract
import store.search.StoreSearchRouter
import store.search.StoreSearchState

class StoreSearchStore(
    private val initialState: StoreSearchState,
    private val storeSearchRouter: StoreSearchRouter,
    private val dependencies: StoreSearchDependencies,
) : MviViewModel<StoreSearchState, StoreSearchAction>(initialState),
    StoreSearchInteractorContract by dependencies.interactor {

    companion object {}

    /**
     * Shared by init, by initSearch, by page loads and by the debouncer, so any uncaught failure
     * there becomes an Error action.
     */
    private val errorHandler = ErrorHandler()
    private val debouncer = Debounce(viewModelScope, errorHandler, 500)

    /**
     * The first two collectors are launched as children so the third collect, which suspends, does
     * not block them. Under structured concurrency, a failure in any one cancels the other two,
     * and errorHandler receives it.
     */
    init {
        viewModelScope.launch(errorHandler) {
            launch {
                dependencies.repository.observeCartModel {
                    // Prices are applied to the state as read when the cart callback fires. Data
                    // then also clears error and loading.
                    dispatch(StoreSearchAction.Data(state.value.applyPricesToGroups(it)))
                }
            }
            launch {
                dependencies.locationStorage.getState().collect {
                    // Each location emission restarts the search through InitSearch.
                    dispatch(StoreSearchAction.InitSearch(it))
                }
            }
            dependencies.userPreferencesManager.observeAgeConfirmation().collect {
                // Dispatches only on a real change, since every Data also resets error and
                // loading.
                if (it != state.value.isAgeConfirmed) {
                    dispatch(
                        StoreSearchAction.Data(
                            state.value.copy(
                                isAgeConfirmed = it,
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Must return without suspending. Launched blocks capture the state passed in here and report
     * their result later through dispatch.
     */
    override fun reduce(
        state: StoreSearchState,
        action: StoreSearchAction
    ): StoreSearchState =
        when (action) {
            is StoreSearchAction.InitSearch -> {
                initSearch(viewModelScope, state.copy(location = action.params))
            }

            is StoreSearchAction.UpdateSortingType -> {
                // A new sorting type restarts the search from the first results, like a location
                // change.
                initSearch(viewModelScope, state.copy(sortingType = action.sortingType))
            }

            is StoreSearchAction.Search -> {
                makeSearch(state, action)
            }

            is StoreSearchAction.LoadNextPage -> {
                // Loads further results from the state as it was when the action was reduced. No
                // loading flag is set for this.
                viewModelScope.launch(errorHandler) {
                    val newState = fetchResults(state)
                    dispatch(StoreSearchAction.Data(newState))
                }
                state
            }

            is StoreSearchAction.Data -> {
                // The carried state replaces the current one wholesale. Only error and loading are
                // reset.
                action.state.copy(error = null, loading = false)
            }

            is StoreSearchAction.Reload -> {
                viewModelScope.launch(errorHandler) {
                    val newState = fetchResults(state)
                    dispatch(
                        StoreSearchAction.Data(
                            newState.copy(error = null, loading = false)
                        )
                    )
                }
                // Shows loading while the reload runs.
                state.copy(error = null, loading = true)
            }

            is StoreSearchAction.AddGoods -> {
                // Without a delivery location the user is sent to choose an address and the state
                // stays unchanged.
                if (state.location?.deliveryLocation == null) {
                    storeSearchRouter.toChooseAddress()
                    state
                } else {
                    // This handler carries the product id so that a failure can still clear the
                    // product's busy flag.
                    viewModelScope.launch(
                        AddGoodsErrorHandler(action.count)
                    ) {
                        dependencies.repository.addGoods(action.count, state.location.storeId)
                        dependencies.storeAnalytics.addToCart(
                            cart = dependencies.storeCartStorage.value,
                            velmeZa = null, goodsId = action.count, cartChangeSource = null,
                            analyticsScreen = Screen.STORE_SEARCH,
                        )
                        // Clears the busy flag only after both the repository call and the
                        // analytics event have completed.
                        dispatch(StoreSearchAction.GoodsLoaded(action.count))
                    }
                    // Marks the product as busy until GoodsLoaded arrives.
                    state.applyFlagToCatalog(storeProductId = action.count, flag = true)
                }
            }

            is StoreSearchAction.ReduceGoods -> {
                if (state.location?.deliveryLocation == null) {
                    storeSearchRouter.toChooseAddress()
                    state
                } else {
                    viewModelScope.launch(ReduceGoodsErrorHandler(action.count)) {
                        dependencies.repository.reduceGoods(action.count, state.location.storeId)
                        dispatch(StoreSearchAction.GoodsLoaded(action.count))
                    }
                    // Same flow as AddGoods, but without an analytics event.
                    state.applyFlagToCatalog(action.count, true)
                }
            }

            is StoreSearchAction.GoodsLoaded -> {
                state.applyFlagToCatalog(action.count, false)
            }

            is StoreSearchAction.Warning -> {
                state.copy(warning = action.warning)
            }

            is StoreSearchAction.DisableWarning -> {
                state.copy(warning = null)
            }

            is StoreSearchAction.Error -> {
                // A fresh mutableStateOf(false) hides the sorting button while the error shows.
                state.copy(
                    error = action.error,
                    loading = false,
                    showSortingButton = mutableStateOf(false)
                )
            }

            is StoreSearchAction.ChooseAddress -> {
                storeSearchRouter.toChooseAddress()
                state
            }

            is StoreSearchAction.OpenCart -> {
                storeSearchRouter.openCart()
                state
            }
        }

    /**
     * Cancels any pending debounced search first, so a stale typed query cannot later overwrite
     * these results. For example, query "mil" (3 chars) yields a loading state built from
     * initialState and a fetch with showAgeAlert = true. Query "mi" yields the same reset with no
     * fetch and loading false.
     */
    private fun initSearch(
        scope: CoroutineScope,
        state: StoreSearchState
    ): StoreSearchState {
        debouncer.cancel()
        return if (state.query.text.length >= 3) {
            val dispatchState = initialState.copy(
                query = state.query,
                location = state.location,
                loading = true,
                isAgeConfirmed = state.isAgeConfirmed,
                sortingType = state.sortingType,
            )
            scope.launch(errorHandler) {
                val newState = fetchResults(dispatchState, showAgeAlert = true)
                dispatch(StoreSearchAction.Data(newState))
            }
            dispatchState
        } else {
            initialState.copy(
                query = state.query,
                location = state.location,
                loading = false,
                isAgeConfirmed = state.isAgeConfirmed,
                sortingType = state.sortingType
            )
        }
    }

    /**
     * Typing "milk" submits a debounced fetch. The returned state shows loading only if no page is
     * loaded yet, so existing results stay on screen meanwhile.
     */
    private fun makeSearch(
        state: StoreSearchState,
        action: StoreSearchAction.Search
    ): StoreSearchState {
        // Only queries of at least three characters start a (debounced) search
        when {
            action.query.text.length >= 3 -> {
                debouncer.submit {
                    val newState = fetchResults(
                        state = initialState.copy(
                            query = action.query,
                            location = state.location,
                            isAgeConfirmed = state.isAgeConfirmed,
                            sortingType = state.sortingType
                        ),
                    )
                    dispatch(StoreSearchAction.Data(newState))
                }
                return state.copy(
                    query = action.query,
                    loading = state.pageState.isEmpty,
                )
            }

            // An empty query drops the pending search and clears the loaded pages.
            action.query.text.isEmpty() -> {
                debouncer.cancel()
                return state.copy(
                    query = action.query,
                    pageState = PageState(),
                    loading = false,
                )
            }

            else -> {
                // For 1 to 2 characters the pending search is dropped, but the previous results
                // are kept.
                debouncer.cancel()
                return state.copy(
                    query = action.query,
                    loading = false,
                )
            }
        }
    }

    /**
     * Converts exceptions with mapError into an Error action, which ends loading.
     */
    private inner class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(StoreSearchAction.Error(exception.mapError()))
        }
    }

    /**
     * On failure, first clears the product's busy flag and then shows a warning with the
     * add-specific defaults. It does not dispatch Error, so results and loading stay as they are.
     */
    private inner class AddGoodsErrorHandler(private val count: Int) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(StoreSearchAction.GoodsLoaded(count))
            dispatch(
                StoreSearchAction.Warning(
                    exception.toErrorText(
                        ErrorDefaults.addGoodsTitle,
                        ErrorDefaults.addGoodsMessage
                    )
                )
            )
        }
    }

    /**
     * Mirrors AddGoodsErrorHandler but uses the reduce-specific warning title and message.
     */
    private inner class ReduceGoodsErrorHandler(private val count: Int) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(StoreSearchAction.GoodsLoaded(count))

            dispatch(
                StoreSearchAction.Warning(
                    exception.toErrorText(
                        ErrorDefaults.reduceGoodsTitle,
                        ErrorDefaults.reduceGoodsMessage
                    )
                )
            )
        }
    }

}
