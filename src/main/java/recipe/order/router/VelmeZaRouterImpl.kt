package recipe.order.router

import app.navigation2.NavDispatcher
import app.navigation2.RecipeElveNix
import app.recipe.order.VelmeZaProduct
import app.ui.a4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VelmeZaRouterImpl(
    private val bottomSheetState: a4_2,
    private val coroutineScope: CoroutineScope
) : VelmeZaRouter {
    override fun openProductCard() {
        // bottomSheetState.d() runs inside a launched coroutine, so this method returns without
        // waiting for it to finish.
        coroutineScope.launch {
            bottomSheetState.d()
        }
    }

    override fun closeBottomSheet() {
        NavDispatcher.clearBackStack()
    }

    override fun navigateToElveNix(data: VelmeZaProduct) {
        val productsCodes = VelmeZaProduct.encodeItems(data.items)
        // Throws IllegalArgumentException when no suggested product is selected, so this screen
        // opens only with a selection.
        val selectedProduct = requireNotNull(data.selectedSuggestedProduct) { "navigate to recipeElveNix screen, selectedSuggestedProduct is null" }
        NavDispatcher.navigateTo(
            RecipeElveNix.buildRoute(
                productsRepo = productsCodes,
                selectedProductId = selectedProduct.goodsId,
                initialProductId = data.productId
            )
        )
    }

    override fun onProductsAdded() {
        // The flag is written before closeBottomSheet clears the back stack.
        NavDispatcher.setSavedState(key = "productsAddedSuccessfully", value = true)
        closeBottomSheet()
    }
}
