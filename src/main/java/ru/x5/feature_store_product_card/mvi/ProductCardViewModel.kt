/*
 * Drives a product card screen through an MVI reducer: each dispatched action passes through
 * reduce, which returns the next state at once and starts coroutines for loading and cart changes.
 * Those coroutines report back by dispatching Data, GoodsLoaded, Error or Warning. On creation the
 * view model subscribes to the cart, the delivery location and the age-confirmation flag, and each
 * location emission triggers a Load. Failures while loading become an Error, while failed cart
 * changes become GoodsLoaded plus a Warning.
 */
package ru.x5.feature_store_product_card.mvi

import androidx.lifecycle.viewModelScope
import app.analytics4.CatalogLevel
import app.error.mapError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui4.MviViewModel
import app.productcard.ProductCardState
import app.productcard.domain.ProductCardDependencies
import app.productcard.domain.ProductCardInteractor
import app.productcard.applyCart
import app.screens.Screen
import app.storecart2.ErrorDefaults
import app.storecart2.toErrorText

internal class ProductCardViewModel(
    initialState: ProductCardState,
    val dependencies: ProductCardDependencies,
    private val interactor: ProductCardInteractor,
) : MviViewModel<ProductCardState, ProductCardAction>(initialState),
    ProductCardInteractor by interactor {

    private val goodsRepository = dependencies.storeCartRepository

    /**
     * A getter, so coroutines read the state current when they run, not the state captured when
     * reduce was called.
     */
    private val stateFlow get() = state

    /**
     * Used by the init subscriptions and by Load; an Error action clears isLoading and stores the
     * mapped error.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        dispatch(ProductCardAction.Error(exception.mapError()))
    }

    /**
     * GoodsLoaded is dispatched first so isCartUpdating is reset even when adding fails, then the
     * warning uses the add-goods texts.
     */
    private val goodsHandler = CoroutineExceptionHandler { _, exception ->
        dispatch(ProductCardAction.GoodsLoaded)
        dispatch(
            ProductCardAction.Warning(
                exception.toErrorText(
                    code = ErrorDefaults.addGoodsTitle,
                    fallbackResId = ErrorDefaults.addGoodsMessage
                )
            )
        )
    }

    /**
     * Same as goodsHandler, but with the reduce-goods texts.
     */
    private val reduceHandler = CoroutineExceptionHandler { _, exception ->
        dispatch(ProductCardAction.GoodsLoaded)
        dispatch(
            ProductCardAction.Warning(
                exception.toErrorText(
                    code = ErrorDefaults.reduceGoodsTitle,
                    fallbackResId = ErrorDefaults.reduceGoodsMessage
                )
            )
        )
    }

    init {
        // The three collections share one parent, so an uncaught failure in any of them cancels
        // the other two and reaches errorHandler.
        viewModelScope.launch(errorHandler) {
            launch {
                // Each cart emission is merged by applyCart into the current state, which then
                // replaces the whole state.
                goodsRepository.observeCartModel { cart ->
                    dispatch(
                        ProductCardAction.Data(
                            value = applyCart(stateFlow.value, cart)
                        )
                    )
                }
            }
            launch {
                // Every location emission dispatches Load, so the product is processed again
                // whenever the location changes.
                dependencies.deliveryLocationProvider.getState().collect { location ->
                    dispatch(
                        ProductCardAction.Load(
                            value = location
                        )
                    )
                }
            }
            // Data is dispatched only on a real change, so a repeated flag value does not replace
            // the state.
            dependencies.flagProvider.observeAgeConfirmation().collect { isFlagged ->
                if (isFlagged != stateFlow.value.isFlagged) {
                    dispatch(
                        ProductCardAction.Data(
                            value = stateFlow.value.copy(
                                isFlagged = isFlagged
                            )
                        )
                    )
                }
            }
        }
    }

    override fun reduce(state: ProductCardState, action: ProductCardAction): ProductCardState {
        return when (action) {
            is ProductCardAction.Load -> {
                val newState = state.copy(location = action.value)
                viewModelScope.launch(errorHandler) {
                    val processedState = process(newState)
                    // Builds on the current state rather than processedState, so changes made
                    // during processing, such as cart updates, are kept and only product, cartItem
                    // and shareUrl are taken over.
                    val newData = stateFlow.value.copy(product = processedState.product, cartItem = processedState.cartItem, shareUrl = processedState.shareUrl, isLoading = false, error = null, isLoaded = true)
                    dispatch(
                        ProductCardAction.Data(
                            value = newData
                        )
                    )
                }
                // The state returned here shows loading at once; the coroutine above later
                // puts the loaded product into the then current state and marks it as loaded.
                newState.copy(isLoading = true)
            }

            is ProductCardAction.Data -> {
                // Data replaces the state wholesale, so senders must build it from the current
                // state.
                action.value
            }

            is ProductCardAction.Error -> {
                state.copy(isLoading = false, error = action.value)
            }

            is ProductCardAction.AddGoods -> {
                // Without a delivery location, the missing-location handler runs and no request
                // starts.
                if (state.location?.deliveryLocation == null) {
                    dependencies.missingLocationHandler.onMissingLocation()
                    return state
                }

                // The coroutine uses the state passed to this reduce call; the analytics call
                // reads the cart state only after addGoods has returned.
                viewModelScope.launch(goodsHandler) {
                    goodsRepository.addGoods(
                        state.productId,
                        state.location.storeId
                    )
                    dependencies.analytics.addToCart(
                        cart = dependencies.cartState.value,
                        goodsId = state.productId,
                        analyticsScreen = Screen.PRODUCT_CARD,
                        velmeZa = null, cartChangeSource = CatalogLevel.GOODS.withIndex(state.productId)
                    )
                    dispatch(ProductCardAction.GoodsLoaded)
                }

                // Stays true until GoodsLoaded arrives, either after success or from goodsHandler.
                state.copy(isCartUpdating = true)
            }

            is ProductCardAction.ReduceGoods -> {
                if (state.location?.deliveryLocation == null) {
                    dependencies.missingLocationHandler.onMissingLocation()
                    return state
                }

                // Mirrors AddGoods but sends no analytics event.
                viewModelScope.launch(reduceHandler) {
                    goodsRepository.reduceGoods(
                        state.productId,
                        state.location.storeId
                    )
                    dispatch(ProductCardAction.GoodsLoaded)
                }

                state.copy(isCartUpdating = true)
            }

            is ProductCardAction.GoodsLoaded -> {
                state.copy(isCartUpdating = false)
            }

            is ProductCardAction.Warning -> {
                // The warning stays set until DisableWarning clears it.
                state.copy(warning = action.value)
            }

            is ProductCardAction.DisableWarning -> {
                state.copy(warning = null)
            }
        }
    }
}
