/*
 * Implements the recipe-order router. It shows the product card by opening a modal bottom sheet in
 * the supplied scope. Back, product-detail and dismiss actions go through the global
 * NavDispatcher. Dismiss first stores a success flag in saved state, then reuses goBack.
 */
package recipe.order.router

import app.navigation2.NavDispatcher
import app.navigation2.Route2.RecipeElveNix
import app.recipe.order.VelmeZaProduct
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import router.RecipeOrderRouter as VelmeZaRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class VelmeZaRouterImpl(
    private val bottomSheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope
) : VelmeZaRouter {
    override fun openProductCard() {
        // bottomSheetState.show() runs inside a launched coroutine, so this method returns without
        // waiting for it to finish.
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }

    override fun goBack() {
        NavDispatcher.popBackStack()
    }

    override fun openProduct(data: VelmeZaProduct) {
        // Encodes the item list into the route's ingredient parameter through an extension
        // declared on VelmeZaProduct's companion.
        val productsCodes = with(VelmeZaProduct) { data.items.encodeProducts() }
        // Throws IllegalArgumentException with this message when no suggested product is selected,
        // before any navigation happens.
        val selectedProduct = requireNotNull(data.selectedSuggestedProduct) { "navigate to recipeElveNix screen, selectedSuggestedProduct is null" }
        NavDispatcher.navigateTo(
            RecipeElveNix.buildRoute(
                ingredients = productsCodes,
                selectedId = selectedProduct.goodsId,
                productId = data.productId
            )
        )
    }

    override fun dismiss() {
        // The flag is written before goBack pops the back stack.
        NavDispatcher.setSavedState(key = "productsAddedSuccessfully", value = true)
        // Pops through goBack, so dismissing and going back leave the stack the same way.
        goBack()
    }
}
