package app.edge

/**
 * A recipe's optional ingredient groups, in recipe order.
 */
data class OptionalIngredients(
    val groups: List<IngredientsBlock>,
)
