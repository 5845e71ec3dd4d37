/*
 * Holds the store cart screen's state in a view model. Each action is reduced into a new state,
 * and coroutines launched from the reducer send their results back as further actions. On creation
 * the store subscribes to cart model updates, location state and config, and turns each emission
 * into an action. Reducer branches that start work return a pending state at once, with loading,
 * isBtnLoading or a per-count step flag set. The matching success action or exception handler
 * later clears that flag. Adding goods, reducing goods and checkout need a delivery location;
 * without one the router opens the address chooser and the state stays as it is.
 */
package ru.x5.feature_store_cart.mvi

import androidx.lifecycle.viewModelScope
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.router.StoreCartRouter
import app.screens.Screen
import app.search.SearchState
import app.search.SearchStatus
import app.steps.state.updateStepStateInRecord
import app.storecart.CartDataSource
import app.storecart.StoreCartDependencies
import app.storecart.StoreCartState
import app.storecart2.ErrorDefaults
import app.storecart2.ErrorText
import app.storecart2.StoreCartRepository
import app.storecart2.toErrorText
import app.ui4.MviViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.applySearchState

/**
 * Also acts as a CartDataSource by delegating loadStoreState, so load and start fetch through this
 * class.
 */
class StoreCartStore(
    initialState: StoreCartState,
    private val dependencies: StoreCartDependencies,
    private val router: StoreCartRouter
) : MviViewModel<StoreCartState, StoreCartAction>(initialState), CartDataSource {

    private val storeCartRepository: CartDataSource = dependencies.interactor

    private val cartInteractor: StoreCartRepository = dependencies.storeCartRepository

    /**
     * Shared by init, load and start; the mapped error sets state.error and clears loading.
     */
    private val loadErrorHandler = CoroutineExceptionHandler { _, throwable ->
        dispatch(StoreCartAction.Error(throwable.mapError()))
    }

    /**
     * Ignores the throwable and always shows a default titled warning; the Warning reducer also
     * clears isBtnLoading.
     */
    private val checkoutErrorHandler = CoroutineExceptionHandler { _, _ ->
        dispatch(StoreCartAction.Warning(ErrorText.TitledResource()))
    }

    init {
        // The three collectors are children of one coroutine with an ordinary Job, so if any of
        // them fails, its siblings are cancelled and the failure goes to loadErrorHandler.
        viewModelScope.launch(loadErrorHandler) {
            launch {
                cartInteractor.observeCartModel {
                    // Copies state.value as it is when the callback runs and replaces only
                    // cartModel; the Data reducer then clears error and loading.
                    dispatch(StoreCartAction.Data(state.value.copy(cartModel = it)))
                }
            }

            launch {
                dependencies.locationStorage.getState().collect {
                    // Every location emission, null included, goes through start and can trigger a
                    // fresh store load.
                    dispatch(StoreCartAction.Start(it))
                }
            }

            launch {
                dependencies.configRepository.config.collect {
                    // Null configs are skipped, so isStoreActive keeps its last value until a
                    // config arrives.
                    it?.let {
                        dispatch(StoreCartAction.HandleStoreConfig(it.shop))
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously; branches that launch work return only the pending state, and real
     * results arrive through later dispatches.
     */
    override fun reduce(state: StoreCartState, action: StoreCartAction): StoreCartState = when (action) {
        is StoreCartAction.Start -> start(viewModelScope, state, action)
        is StoreCartAction.Load -> load(viewModelScope, state)
        is StoreCartAction.AddGoods -> addGoods(viewModelScope, state, action)
        is StoreCartAction.ReduceGoods -> reduceGoods(viewModelScope, state, action)
        is StoreCartAction.Warning -> state.copy(storeCartWarning = action.warning, isBtnLoading = false)
        is StoreCartAction.SetStoreCartAlert -> state.copy(storeCartAlert = action.storeCartAlert)
        is StoreCartAction.GoodsLoaded -> state.updateStepStateInRecord(action.count, false)
        is StoreCartAction.Checkout -> checkout(viewModelScope, state)
        is StoreCartAction.DeleteCart -> deleteCart(viewModelScope, state)
        is StoreCartAction.DismissWarning -> state.copy(storeCartWarning = null)
        is StoreCartAction.DismissAlert -> state.copy(storeCartAlert = null)
        // New data keeps the store activity flag of the current state
        is StoreCartAction.Data -> with(action.state) {
            copy(
                error = null,
                loading = false,
                isStoreActive = state.isStoreActive
            )
        }
        is StoreCartAction.HandleStoreConfig -> state.copy(isStoreActive = action.config.isActive)
        is StoreCartAction.Error -> state.copy(error = action.error, loading = false)
    }

    override suspend fun loadStoreState(state: StoreCartState, storeId: Int): StoreCartState =
        storeCartRepository.loadStoreState(state, storeId)

    fun showStoreDialog() {
        applySearchState(
            dependencies.searchRepository,
            SearchState(
                selectedSortType = SearchStatus.DEFAULT,
                materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter
            )
        )
    }

    private fun addGoods(scope: CoroutineScope, state: StoreCartState, goods: StoreCartAction.AddGoods): StoreCartState {
        // Tracked before the location check, so it fires even when the address chooser opens
        // instead.
        dependencies.analytics.trackAddToCart()

        with (state) {
            // Returns the unchanged state when there is no delivery location; no coroutine starts.
            location?.deliveryLocation ?: let {
                router.openChooseDeliveryAddress()
                return this
            }

            // The handler gets the count, so a failure can clear the same step flag that was set
            // below.
            scope.launch(createGoodsLoadHandler(goods.count)) {
                // location is known to be non-null here because its deliveryLocation passed the
                // check above.
                cartInteractor.addGoods(goods.count, state.location!!.storeId).let {
                    dependencies.storeAnalytics.addToCart(
                        dependencies.storeCartStorage.value,
                        goodsId = goods.count,
                        analyticsScreen = Screen.STORE_CART, velmeZa = null, cartChangeSource = null
                    )
                    dispatch(StoreCartAction.GoodsLoaded(goods.count))
                }
            }

            // Sets the flag to true for this count; GoodsLoaded calls the same function with false
            // after success or failure.
            return updateStepStateInRecord(goods.count, true)
        }
    }

    private fun checkout(scope: CoroutineScope, state: StoreCartState): StoreCartState {
        with(state) {
            location?.deliveryLocation ?: let {
                router.openChooseDeliveryAddress()
                return this
            }

            scope.launch(checkoutErrorHandler) {
                dependencies.storeCartRepository.makeOrder().let {
                    dependencies.analytics.makeOrder(it, dependencies.storeCartStorage.value)
                    // This copies the latest state, not the state as it was when Checkout was
                    // reduced.
                    dispatch(StoreCartAction.Data(this@StoreCartStore.state.value.copy(isBtnLoading = false)))
                    // Navigation runs only after makeOrder returns, and after the Data dispatch
                    // has cleared the button's loading flag.
                    router.openCheckout(it.externalUserId)
                }
            }

            // The button stays loading until the coroutine dispatches Data or the handler
            // dispatches Warning.
            return this.copy(isBtnLoading = true)
        }
    }

    private fun deleteCart(scope: CoroutineScope, state: StoreCartState): StoreCartState {
        with(state) {
            // Without a location or store id, nothing is deleted and only loading is cleared.
            location?.storeId?.let { storeId ->
                scope.launch(createDeleteCartHandler()) {
                    cartInteractor.deleteCart(storeId).let {
                        // copy here works on the state captured when DeleteCart was reduced, with
                        // only cartModel set to null; the Data reducer then clears error and
                        // loading.
                        dispatch(StoreCartAction.Data(copy(cartModel = null)))
                    }
                }
                return copy(error = null, loading = true)
            } ?: let {
                return copy(loading = false)
            }
        }
    }

    /**
     * GoodsLoaded is dispatched before the Warning, so the step flag clears even though the
     * request failed.
     */
    private fun createGoodsLoadHandler(count: Int) = CoroutineExceptionHandler { _, throwable ->
        dispatch(StoreCartAction.GoodsLoaded(count))
        dispatch(
            StoreCartAction.Warning(
                throwable.toErrorText(ErrorDefaults.addGoodsTitle, ErrorDefaults.addGoodsMessage)
            )
        )
    }

    private fun createDeleteCartHandler() =
        CoroutineExceptionHandler { _, throwable ->
            dispatch(StoreCartAction.Data(state.value.copy(loading = false)))
            dispatch(
                StoreCartAction.Warning(
                    throwable.toErrorText(ErrorDefaults.deleteCartTitle, ErrorDefaults.deleteCartMessage)
                )
            )

        }

    /**
     * Same order as the add handler, but with the reduce-goods texts.
     */
    private fun createGoodsReduceHandler(count: Int) =
        CoroutineExceptionHandler { _, throwable ->
            dispatch(StoreCartAction.GoodsLoaded(count))
            dispatch(
                StoreCartAction.Warning(
                    throwable.toErrorText(ErrorDefaults.reduceGoodsTitle, ErrorDefaults.reduceGoodsMessage)
                )
            )
        }

    /**
     * Reloads the store for the current location; without a store id it does no request and only
     * clears loading.
     */
    private fun load(scope: CoroutineScope, state: StoreCartState): StoreCartState {
        with(state) {
            location?.storeId?.let { storeId ->
                scope.launch(loadErrorHandler) {
                    // Goes through this class's loadStoreState, which delegates to
                    // storeCartRepository.
                    loadStoreState(state, storeId).copy(error = null, loading = false).let {
                        dispatch(StoreCartAction.Data(it))
                    }
                }

                return copy(error = null, loading = true)
            } ?: let {
                return copy(loading = false)
            }
        }
    }

    /**
     * Follows addGoods but sends no analytics; success and failure both end in GoodsLoaded for the
     * count.
     */
    private fun reduceGoods(scope: CoroutineScope, state: StoreCartState, goods: StoreCartAction.ReduceGoods): StoreCartState {
        with (state) {
            location?.deliveryLocation ?: let {
                router.openChooseDeliveryAddress()
                return this
            }

            scope.launch(createGoodsReduceHandler(goods.count)) {
                cartInteractor.reduceGoods(goods.count, state.location!!.storeId).let {
                    dispatch(StoreCartAction.GoodsLoaded(goods.count))
                }
            }

            return updateStepStateInRecord(goods.count, true)
        }
    }

    private fun start(
        scope: CoroutineScope,
        state: StoreCartState,
        start: StoreCartAction.Start
    ): StoreCartState {
        // The location is replaced even when the source is null. In that case no load is launched
        // and loading is set to false.
        with(state.copy(location = start.source, loading = start.source != null)) {
            // For example, a null source gives a state with location null and loading false, and
            // no load is launched.
            start.source?.let {
                scope.launch(loadErrorHandler) {
                    // Loads against the state that already has the new location, marks it
                    // successful, and the Data reducer clears error and loading.
                    loadStoreState(this@with, it.storeId).copy(isSuccess = true).let {
                        dispatch(StoreCartAction.Data(it))
                    }
                }
            }

            return this
        }
    }
}
