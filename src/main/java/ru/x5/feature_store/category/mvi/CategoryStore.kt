/*
 * Keeps the category screen's state in a StateStore and turns each CategoryAction into a state
 * update, a coroutine on viewModelScope, or a router call. On creation it starts observers for the
 * cart, the location and age confirmation that keep the state in step. AddGoods and ReduceGoods
 * mark a goods id as in progress at once, run the repository call, then clear the mark with
 * GoodsLoaded, on success and on failure alike. Errors that StateStore reports go to dispatchError
 * and end as CategoryAction.Error.
 */
package ru.x5.feature_store.category.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.CatalogLevel
import app.cart2.CartModel
import app.error.mapError
import app.mapping2.applyPrices
import app.mapping2.applyFlagToCategories
import app.screens.Screen
import app.settings2.StateStore
import app.store.category.CategoryDependencies
import app.store.category.CategoryInteractor
import storecategory.CategoryRouter
import app.store.category.CategoryState
import app.storecart2.ErrorDefaults
import app.storecart2.toErrorText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CategoryStore(

    initialState: CategoryState,

    private val dependencies: CategoryDependencies,

    private val categoryRouter: CategoryRouter,

    private val categoryInteractor: CategoryInteractor,

) : ViewModel() {

    /**
     * dispatchError is the StateStore's error callback, so errors it reports come back into
     * dispatch as CategoryAction.Error after mapError.
     */
    private val state = StateStore(initialState, this::dispatchError)

    fun getState(): StateStore<CategoryState> = state

    init {
        // All three observers run under errorScope. The first two are child launches running side
        // by side, while the age collect runs in the parent coroutine itself.
        viewModelScope.launch(state.errorScope) {
            launch {
                // Every cart emission re-applies prices to the current state and clears loading
                // and error through withUpdate.
                dependencies.storeCartRepository.observeCartModel { cart ->
                    state.updateState { withUpdate(cart, it) }
                }
            }

            launch {
                // Each emitted location triggers a Load with reload set to true.
                dependencies.locationStorage.getState().collect { location ->
                    dispatch(CategoryAction.Load(location, true))
                }
            }

            dependencies.userPreferencesManager.observeAgeConfirmation().collect { isAgeConfirmed ->
                if (isAgeConfirmed != state.state.isAgeConfirmed) {
                    state.updateState {
                        it.copy(isAgeConfirmed = isAgeConfirmed, error = null, loading = false)
                    }
                }
            }
        }
    }

    fun dispatch(action: CategoryAction) {
        when(action) {
            is CategoryAction.Load -> {
                // The location comes from the action, and the same newState feeds both the
                // immediate loading update and the interactor call.
                val oldState = state.state
                val newState = oldState.copy(location = action.goods)

                viewModelScope.launch(state.errorScope) {
                    // The cart is loaded for the location carried by this action
                    newState.location?.let { dependencies.storeCartRepository.initCartIfNeed(it.storeId) }

                    val changedState = categoryInteractor.getCategory(newState, action.reload)

                    // The lambda ignores the current state and replaces it with the interactor
                    // result derived from newState, so changes made while the call ran are not
                    // kept.
                    state.updateState {
                        changedState.copy(loading = false, error = null, isSuccess = true)
                    }
                }

                state.updateState { newState.copy(loading = true, error = null) }
            }

            is CategoryAction.AddGoods -> {
                val oldState = state.state
                val location = oldState.location
                // Without a delivery location nothing is added: the user is sent to location
                // selection and the state stays as it is.
                if (location?.deliveryLocation == null) {
                    categoryRouter.openLocationSelection()
                    return
                }
                // action.count serves as the goods id throughout. For example, AddGoods(42) sets
                // the flag for 42 to true now, then addGoods(42, storeId) runs, then
                // GoodsLoaded(42) sets it back to false; on failure the handler clears it instead.
                viewModelScope.launch(createAddGoodsHandler(action.count)) {
                    dependencies.storeCartRepository.addGoods(action.count, location.storeId)

                    // Analytics are sent only after addGoods returns, using the cart storage value
                    // at that moment and the category id from the state captured before the
                    // launch.
                    dependencies.storeAnalytics.addToCart(
                        cart = dependencies.storeCartStorage.value, velmeZa = null,
                        goodsId = action.count,
                        analyticsScreen = Screen.CATEGORY,
                        cartChangeSource = CatalogLevel.CATEGORIES.withIndex(oldState.catId)
                    )

                    dispatch(CategoryAction.GoodsLoaded(action.count))
                }
                // Built from oldState, the snapshot read before the launch, not from the current
                // state passed in.
                state.updateState { withAddedGoods(oldState, action, it) }
            }

            is CategoryAction.ReduceGoods -> {
                val oldState = state.state
                val location = oldState.location
                if (location?.deliveryLocation == null) {
                    categoryRouter.openLocationSelection()
                    return
                }
                // Mirrors AddGoods without analytics: reduceGoods runs for the store, then
                // GoodsLoaded clears the mark.
                viewModelScope.launch(createReduceGoodsHandler(action.count)) {
                    dependencies.storeCartRepository.reduceGoods(action.count, location.storeId)

                    dispatch(CategoryAction.GoodsLoaded(action.count))
                }
                state.updateState { withReducedGoods(oldState, action, it) }
            }

            is CategoryAction.GoodsLoaded -> {
                state.updateState { withGoodsLoaded(action, it) }
            }

            is CategoryAction.Warning -> {
                state.updateState { withWarning(action, it) }
            }

            is CategoryAction.DisableWarning -> {
                state.updateState(::withoutWarning)
            }

            is CategoryAction.Error -> {
                state.updateState { withError(action, it) }
            }

            is CategoryAction.OpenCart -> {
                // Both analytics calls read the current cart value and the category id from state
                // before the router opens the cart.
                with(dependencies) {
                    val oldState = state.state
                    val catLevel = CatalogLevel.CATEGORIES.withIndex(oldState.catId)
                    val tag = Screen.CATEGORY
                    storeAnalytics.trackCartView(storeCartStorage.value, tag, catLevel)
                    storeAnalytics.trackCartButtonClick(tag, catLevel)
                }
                categoryRouter.openCart()
            }
        }
    }

    /**
     * Runs when the add coroutine throws: GoodsLoaded first, so the item is no longer marked in
     * progress, then a Warning whose text toErrorText builds with the add-goods defaults.
     */
    private fun createAddGoodsHandler(count: Int): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, it ->
            dispatch(CategoryAction.GoodsLoaded(count))
            dispatch(
                CategoryAction.Warning(
                    it.toErrorText(
                        ErrorDefaults.addGoodsTitle,
                        ErrorDefaults.addGoodsMessage
                    )
                )
            )
        }
    }

    private fun createReduceGoodsHandler(count: Int): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, it ->
            dispatch(CategoryAction.GoodsLoaded(count))
            dispatch(
                CategoryAction.Warning(
                    it.toErrorText(
                        ErrorDefaults.reduceGoodsTitle,
                        ErrorDefaults.reduceGoodsMessage
                    )
                )
            )
        }
    }

    private fun dispatchError(e: Throwable) {
        dispatch(CategoryAction.Error(mapError(e)))
    }

    companion object {
        /**
         * Sets the in-progress flag for the goods id on oldState, and that result becomes the
         * whole new state.
         */
        private fun withAddedGoods(oldState: CategoryState, action: CategoryAction, it: CategoryState): CategoryState {
            val goodsAction = action as CategoryAction.AddGoods
            return oldState.applyFlagToCategories(goodsAction.count, true)
        }

        private fun withReducedGoods(oldState: CategoryState, action: CategoryAction, it: CategoryState): CategoryState {
            val goodsAction = action as CategoryAction.ReduceGoods
            return oldState.applyFlagToCategories(goodsAction.count, true)
        }

        private fun withWarning(action: CategoryAction, it: CategoryState): CategoryState {
            val warningAction = action as CategoryAction.Warning
            return it.copy(warning = warningAction.warning)
        }

        /**
         * Clears the in-progress flag for the goods id, this time on the current state.
         */
        private fun withGoodsLoaded(action: CategoryAction, it: CategoryState): CategoryState {
            val goodsAction = action as CategoryAction.GoodsLoaded
            return it.applyFlagToCategories(goodsAction.count, false)
        }

        private fun withoutWarning(it: CategoryState): CategoryState {
            return it.copy(warning = null)
        }

        private fun withError(action: CategoryAction, it: CategoryState): CategoryState {
            val errorAction = action as CategoryAction.Error
            return it.copy(
                loading = false,
                error = errorAction.error
            )
        }

        /**
         * Applies prices from the cart, whose type allows null, then always returns with loading
         * false and error null.
         */
        fun withUpdate(cart: CartModel?, state: CategoryState): CategoryState {
            return state.applyPrices(
                cart = cart
            ).copy(
                loading = false,
                error = null
            )
        }

    }
}
