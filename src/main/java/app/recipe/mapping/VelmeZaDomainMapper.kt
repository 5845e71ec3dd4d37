/*
 * Maps a recipe transfer object to its domain form, mapping every product and counting how many
 * arrive matched.
 */
package app.recipe.mapping

import app.recipe.VelmeZaDTO
import app.recipe.order.VelmeZa

object VelmeZaDomainMapper : (VelmeZaDTO) -> VelmeZa {
    override fun invoke(dto: VelmeZaDTO): VelmeZa {
        val products = dto.products.map(RecipeProductDomainMapper)
        val matchCount = dto.products.count { it.isMatched }
        return VelmeZa(dto.recipeId, dto.recipeTitle, dto.serving, products, matchCount)
    }
}
