package ru.x5.feature_recipe_order.order.mvi

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.error.mapError
import app.recipe.order.OrderOutcome
import app.ui4.MviViewModel
import interactor.RecipeOrderInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recipe order (VelmeZa) store, written from its callers (VelmeZaComposables, VelmeZaEvent)
 * and VelmeZaAction/VelmeZaState: loads the order for (recipeId, serving, storeId) when created
 * (warning when the store has none of its products),
 * changes the portions (and reloads), ticks products, swaps a product for the suggested one picked
 * on the replacement screen, loads a product card for the sheet and puts the ticked products into
 * the store cart.
 */
class VelmeZaStore(
    initialState: VelmeZaState,
    private val interactor: RecipeOrderInteractor,
) : MviViewModel<VelmeZaState, VelmeZaAction>(initialState) {

    init {
        dispatch(VelmeZaAction.Load)
    }

    // The loads start on Dispatchers.Main (not viewModelScope's Main.immediate) so their result is
    // dispatched after the reduce that started them has returned, never from inside it.

    /** The screen's name for [dispatch]. */
    internal fun onAction(action: VelmeZaAction) = dispatch(action)

    override fun reduce(state: VelmeZaState, action: VelmeZaAction): VelmeZaState = when (action) {
        is VelmeZaAction.Load -> load(state)
        is VelmeZaAction.LoadWithStoreId -> load(state.copy(storeId = action.storeId))
        is VelmeZaAction.LoadProduct -> loadProduct(state, action.productId)
        is VelmeZaAction.IncreasePortions -> load(state.copy(serving = state.serving + 1))
        // One portion is the least that can be ordered.
        is VelmeZaAction.DecreasePortions ->
            if (state.serving > 1) load(state.copy(serving = state.serving - 1)) else state
        is VelmeZaAction.AddToCart -> addToCart(state, action.onAddedSuccessfully)
        is VelmeZaAction.SendAnalyticsOpenScreen -> state.copy(isOpenScreenAnalyticsSent = true)
        is VelmeZaAction.Data -> action.state
        is VelmeZaAction.Error -> state.copy(
            result = VelmeZaState.VelmeZaResult.Error(action.error),
            isBuyButtonLoading = false,
        )
        is VelmeZaAction.Warning -> state.copy(warning = action.warningType)
        is VelmeZaAction.ClearWarning -> state.copy(warning = null)
        // index = the replaced product's id, value = the goods id picked for it.
        is VelmeZaAction.IngredientChanged -> state.copy(
            data = state.data?.let { order ->
                order.copy(products = order.products.map { product ->
                    if (product.productId != action.index) product
                    else product.copy(
                        selectedSuggestedProduct = product.items.firstOrNull { it.goodsId == action.value }
                            ?: product.selectedSuggestedProduct
                    )
                })
            }
        )
        // The product gets a new checkbox state, so the new order (which recomputes the total of the
        // ticked products) differs from the last one and reaches the screen.
        is VelmeZaAction.UpdateCheckboxState -> state.copy(
            data = state.data?.let { order ->
                order.copy(products = order.products.mapIndexed { i, product ->
                    if (i != action.index) product else product.copy(checkboxState = mutableStateOf(action.checked))
                })
            }
        )
    }

    private fun load(state: VelmeZaState): VelmeZaState {
        viewModelScope.launch(Dispatchers.Main) {
            runCatching { interactor.getVelmeZa(state) }
                .onSuccess { loaded ->
                    dispatch(VelmeZaAction.Data(loaded.copy(result = VelmeZaState.VelmeZaResult.Success, isSuccess = true)))
                    // The store has none of the recipe's products: the screen warns that nothing
                    // was found.
                    if (loaded.data?.matchedProducts == 0) dispatch(VelmeZaAction.Warning(OrderOutcome.NotFound))
                }
                .onFailure { dispatch(VelmeZaAction.Error(it.mapError())) }
        }
        return state.copy(result = VelmeZaState.VelmeZaResult.Loading)
    }

    private fun loadProduct(state: VelmeZaState, productId: Int): VelmeZaState {
        val loading = state.copy(
            productCardState = VelmeZaState.ProductCardState(goodsId = productId, isLoading = true)
        )
        viewModelScope.launch(Dispatchers.Main) {
            val cardState = runCatching { interactor.getProduct(loading).productCardState }
                .getOrElse { loading.productCardState.copy(isLoading = false, hasError = true) }
            dispatch(VelmeZaAction.Data(this@VelmeZaStore.state.value.copy(productCardState = cardState)))
        }
        return loading
    }

    private fun addToCart(state: VelmeZaState, onAddedSuccessfully: () -> Unit): VelmeZaState {
        val order = state.data ?: return state
        viewModelScope.launch(Dispatchers.Main) {
            runCatching { interactor.updateRating(state, order) }
                .onSuccess {
                    dispatch(VelmeZaAction.Data(this@VelmeZaStore.state.value.copy(isBuyButtonLoading = false)))
                    onAddedSuccessfully()
                }
                .onFailure { dispatch(VelmeZaAction.Error(it.mapError())) }
        }
        return state.copy(isBuyButtonLoading = true)
    }
}
