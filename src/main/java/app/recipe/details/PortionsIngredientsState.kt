package app.recipe.details

import app.edge.MainIngredients
import app.edge.OptionalIngredients
import app.edge.Portions
import app.ui4.DevToolsContract

/**
 * All three parts are required; none has a default value.
 */
data class PortionsIngredientsState(
    val portions: Portions,
    val mainIngredients: MainIngredients,
    val optionalIngredients: OptionalIngredients
) : DevToolsContract
