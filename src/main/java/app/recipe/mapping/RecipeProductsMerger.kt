package app.recipe.mapping

import app.recipe.order.VelmeZaProduct
import androidx.compose.runtime.mutableStateOf

// Carries the checkbox state and the selected suggestion of each previous product over to the new data
object RecipeProductsMerger : (List<VelmeZaProduct>?, List<VelmeZaProduct>) -> List<VelmeZaProduct> {
    override fun invoke(list: List<VelmeZaProduct>?, newData: List<VelmeZaProduct>): List<VelmeZaProduct> {
        // With no previous list there is nothing to carry over, so the new data is returned
        // unchanged.
        if (list == null) return newData
        return newData.map { newProduct ->
            val previousProduct = list.find { it.productId == newProduct.productId }
            val checkboxState = previousProduct?.checkboxState ?: mutableStateOf(newProduct.isMatched)
            val selectedItem = previousProduct?.selectedSuggestedProduct
            // An old selection survives only if its goodsId is still among the new items;
            // otherwise the first new item is taken.
            val selectedSuggestedProduct = selectedItem?.let { oldSelected ->
                newProduct.items.find { it.goodsId == oldSelected.goodsId }
            } ?: newProduct.items.firstOrNull()
            newProduct.copy(checkboxState = checkboxState, selectedSuggestedProduct = selectedSuggestedProduct)
        }
    }
}
