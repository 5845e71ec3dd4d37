package app.edge

/**
 * One ingredient of a recipe: measure is the weight, custom/count the recipe's own unit and amount
 * ("" and 0.0 when absent), servings the portions the amounts are given for.
 */
data class Ingredient(
    val id: Int,
    val name: String,
    val measure: Double,
    val custom: String,
    val count: Double,
    val servings: Int,
)
