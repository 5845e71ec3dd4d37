/*
 * Builds a domain product from its transfer object, mapping each suggested item and converting the
 * weight to BigDecimal.
 */
package app.recipe.mapping

import app.recipe.VelmeZaProductDTO
import app.recipe.order.VelmeZaProduct
import androidx.compose.runtime.mutableStateOf

object RecipeProductDomainMapper : (VelmeZaProductDTO) -> VelmeZaProduct {

    override fun invoke(dto: VelmeZaProductDTO): VelmeZaProduct {
        val items = dto.items.map(SuggestedProductDomainMapper)

       // The checkbox state starts checked only for matched products and is held as observable
       // Compose state.
       return VelmeZaProduct(
            dto.title,
            dto.productId,
            dto.measure,
            dto.weight.toBigDecimal(),
            dto.isMatched,
            dto.itemsCount,
            items,
            mutableStateOf(dto.isMatched)
        )
    }
}
