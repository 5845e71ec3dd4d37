/*
 * Wraps a recipe's integer id in a type kotlinx.serialization can encode.
 */
package app.recipes.model

import kotlinx.serialization.Serializable

@Serializable
data class RecipeId(val id: Int)
