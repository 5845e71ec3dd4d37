/*
 * Turns each screen event into a store action, a router call or both, with `dispatch` as the only
 * entry point. Events that carry data are classes, and those with no data are singleton objects.
 * `GoBack` and `OpenProductScreen` only navigate. `ProductSelected` first dispatches to the store
 * and then navigates.
 */
package ru.x5.feature_recipe_order.order.mvi

import app.recipe.order.VelmeZaProduct
import router.RecipeOrderRouter

sealed interface VelmeZaEvent {

    /**
     * Takes both collaborators because the branches differ in which one they use: the store, the
     * router, or both.
     */
    fun dispatch(store: VelmeZaStore, router: RecipeOrderRouter) {
        when (this) {
            is Load -> store.dispatch(VelmeZaAction.Load)
            is GoBack -> router.goBack()
            is CheckboxChanged -> store.dispatch(
                VelmeZaAction.UpdateCheckboxState(
                    index = serving,
                    checked = isChecked
                )
            )

            is OpenProductScreen -> router.openProduct(data)
            // These objects have no `is` prefix, so they match by equality against the single
            // instance.
            IncreasePortions -> store.dispatch(VelmeZaAction.IncreasePortions)
            DecreasePortions -> store.dispatch(VelmeZaAction.DecreasePortions)
            // Closes the screen once the cart update completes
            AddToCart -> store.dispatch(
                VelmeZaAction.AddToCart { router.dismiss() }
            )

            is ClearWarning -> store.dispatch(VelmeZaAction.ClearWarning)
            is ProductSelected -> data.selectedSuggestedProduct?.goodsId?.let {
                // Without a suggested product or its goodsId, nothing happens. Otherwise the
                // product card loads and its sheet opens.
                store.dispatch(VelmeZaAction.LoadProduct(it))
                // The product sheet opens only after the load action has been dispatched, in that
                // order.
                router.openProductCard()
            }
            is LoadProductById -> store.dispatch(VelmeZaAction.LoadProduct(productId))
        }
    }

    object Load : VelmeZaEvent
    /**
     * Unlike `ProductSelected`, this passes its id unchecked into the same `LoadProduct` action.
     */
    class LoadProductById(val productId: Int) : VelmeZaEvent
    class ProductSelected(val data: VelmeZaProduct) : VelmeZaEvent
    /**
     * `serving` reaches the store as the `index` of `UpdateCheckboxState`.
     */
    class CheckboxChanged(val serving: Int, val isChecked: Boolean) : VelmeZaEvent
    class OpenProductScreen(val data: VelmeZaProduct) : VelmeZaEvent
    object IncreasePortions : VelmeZaEvent
    object DecreasePortions : VelmeZaEvent
    object AddToCart : VelmeZaEvent
    object GoBack : VelmeZaEvent
    object ClearWarning : VelmeZaEvent
}
