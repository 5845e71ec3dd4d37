package app.edge

import app.error.Option2

/**
 * The recipe summary: kitchen, formatted active and total cooking times, spice and difficulty
 * levels, and the allergens when the recipe lists any.
 */
data class CookingInfo(
    val kitchen: String?,
    val active: String,
    val total: String,
    val spicy: Int,
    val complexity: Int,
    val allergy: Option2<String>,
)
