/*
 * Turns a domain product into a request body built from its chosen suggestion's goods id and
 * quantity plus the product's own weight.
 */
package app.recipe.mapping

import app.recipe.VelmeZaProductBody
import app.recipe.order.VelmeZaProduct

object RecipeProductBodyMapper : (VelmeZaProduct) -> VelmeZaProductBody {
    override fun invoke(product: VelmeZaProduct): VelmeZaProductBody {
        // A product without a chosen suggestion cannot be mapped, so this throws.
        val selectedProduct = product.selectedSuggestedProduct ?: throw IllegalArgumentException("VelmeZaProductBodyMapper selectedSuggestedProduct is null")
        return VelmeZaProductBody(
            selectedProduct.goodsId,
            selectedProduct.quantity.toFloat(),
            product.weight.toDouble()
        )
    }
}
