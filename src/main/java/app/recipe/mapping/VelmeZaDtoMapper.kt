/*
 * Builds a recipe's request body from its domain form.
 */
package app.recipe.mapping

import app.recipe.VelmeZaBody
import app.recipe.order.VelmeZa

object VelmeZaDtoMapper : (VelmeZa) -> VelmeZaBody {
    override fun invoke(velmeZa: VelmeZa): VelmeZaBody {
        // Only matched, still-checked products are sent, and each must have a chosen suggestion or
        // mapping throws.
        val products = velmeZa.products
            .filter { it.isMatched && it.checkboxState.value }
            .map { RecipeProductBodyMapper.invoke(it) }

        return VelmeZaBody(velmeZa.recipeId, velmeZa.recipeTitle, products)
    }

}
