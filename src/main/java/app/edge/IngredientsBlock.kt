package app.edge

/**
 * A titled group of a recipe's ingredients (the main block or an optional one).
 */
data class IngredientsBlock(
    val title: String,
    val ingredients: List<Ingredient>,
)
