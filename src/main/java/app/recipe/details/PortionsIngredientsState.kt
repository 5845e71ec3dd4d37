/*
 * Immutable MVI state that pairs a portion count with main and optional ingredients.
 */
package app.recipe.details

import app.edge.IngredientsBlock as MainIngredients
import app.edge.OptionalIngredients
import app.ui4.MviState

/**
 * Only mainIngredients may be null; portions and optionalIngredients must be passed.
 */
data class PortionsIngredientsState(
    val portions: Int,
    val mainIngredients: MainIngredients?,
    val optionalIngredients: OptionalIngredients
) : MviState
