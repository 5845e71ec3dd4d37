package app.recipe.mapping

import app.recipe.order.VelmeZaProduct
import app.core.j_2
import yo.s_2

// Carries the checkbox state and the selected suggestion of each previous product over to the new data
object RecipeProductsMerger : (List<VelmeZaProduct>?, List<VelmeZaProduct>) -> List<VelmeZaProduct> {
    override fun invoke(list: List<VelmeZaProduct>?, newData: List<VelmeZaProduct>): List<VelmeZaProduct> {
        // With no previous list there is nothing to carry over, so the new data is returned
        // unchanged.
        if (list == null) return newData
        return newData.map { newProduct ->
            val previousProduct = list.find { it.productId == newProduct.productId }
            val checkboxState = previousProduct?.checkboxState ?: j_2.A(newProduct.isMatched)
            val selectedItem = previousProduct?.selectedSuggestedProduct
            // An old selection survives only if its goodsId is still among the new items;
            // otherwise s_2.x0 on the new items decides.
            val selectedSuggestedProduct = selectedItem?.let { oldSelected ->
                newProduct.items.find { it.goodsId == oldSelected.goodsId }
            } ?: s_2.x0(newProduct.items)
            newProduct.copy(checkboxState = checkboxState, selectedSuggestedProduct = selectedSuggestedProduct)
        }
    }
}
