/*
 * Immutable snapshot of the ingredients screen. It starts as loading, with no error, no
 * ingredients and both button flags false, and it changes only through copies.
 */
package clips.ingredients

import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import kotlinx.collections.immutable.ImmutableList

data class ClipIngredientViewState(
    val recipeId: Int,
    val loading: Boolean = true,
    val error: AppError? = null,
    val ingredients: ImmutableList<app.edge.Ingredient> = persistentListOf(),
    val showBuyButton: Boolean = false,
    val isProductsInCart: Boolean = false,
)
