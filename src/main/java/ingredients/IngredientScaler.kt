package ingredients

import app.edge.Ingredient

object IngredientScaler {
    /**
     * The ingredients with their amounts (weight and own-unit count) recomputed from the servings
     * they are given for to portions.
     */
    fun forPortions(ingredients: List<Ingredient>, portions: Int): List<Ingredient> =
        ingredients.map {
            it.copy(
                measure = it.measure * portions / it.servings,
                count = it.count * portions / it.servings,
                servings = portions,
            )
        }
}
