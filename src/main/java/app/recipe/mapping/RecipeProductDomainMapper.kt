package app.recipe.mapping

import app.recipe.VelmeZaProductDTO
import app.recipe.order.VelmeZaProduct
import app.core.j_2

object RecipeProductDomainMapper : (VelmeZaProductDTO) -> VelmeZaProduct {

    override fun invoke(dto: VelmeZaProductDTO): VelmeZaProduct {
        val items = dto.items.map(SuggestedProductDomainMapper)

       // The last argument builds the checkbox state from isMatched; RecipeProductsMerger later
       // keeps a previous state instead.
       return VelmeZaProduct(
            dto.title,
            dto.productId,
            dto.measure,
            dto.weight.toBigDecimal(),
            dto.isMatched,
            dto.itemsCount,
            items,
            j_2.A(dto.isMatched)
        )
    }
}
