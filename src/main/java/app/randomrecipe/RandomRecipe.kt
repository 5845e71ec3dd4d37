/*
 * Carries one random recipe's ID, title, cover image, breadcrumb, nutrition values and blocked
 * flag.
 */
package app.randomrecipe

import content.models.Breadcrumb

data class RandomRecipe(
    val recipeId: Int,
    val title: String,
    val coverImageUrl: String,
    val breadcrumb: Breadcrumb,
    val calories: Int,
    val protein: Double,
    val fat: Double,
    val carbohydrates: Double,
    val isBlocked: Boolean,
)
