/*
 * Copies a suggested-product transfer object into its domain form, keeping most fields as they are
 * and turning price, count, quantity and the optional sale price and weight into BigDecimal.
 */
package app.recipe.mapping

import app.recipe.VelmeZaSuggestedProductDTO
import app.recipe.order.VelmeZaSuggestedProduct

object SuggestedProductDomainMapper : (VelmeZaSuggestedProductDTO) -> VelmeZaSuggestedProduct {
    override fun invoke(dto: VelmeZaSuggestedProductDTO): VelmeZaSuggestedProduct {
        // Sale price and weight stay null when the transfer object has none.
        return VelmeZaSuggestedProduct(
            dto.goodsId,
            dto.name,
            dto.imagePath,
            dto.isWeight,
            dto.isAdult,
            dto.isLiquid,
            dto.price.toBigDecimal(),
            dto.count.toBigDecimal(),
            dto.baseUnit,
            dto.isAvailable,
            dto.quantity.toBigDecimal(),
            dto.saleDescription,
            dto.salePrice?.toBigDecimal(),
            dto.weight?.toBigDecimal()
        )
    }
}
