/*
 * Holds immutable MviState: a product id, two selection ids and suggested products.
 */
package app.recipe2

import app.recipe.order.VelmeZaSuggestedProduct
import app.ui4.MviState

data class RecipeElveNixState(
    val productId: Int,
    val selectedId: Int,
    val ingredients: List<VelmeZaSuggestedProduct>,
    val newSelectedId: Int
) : MviState
