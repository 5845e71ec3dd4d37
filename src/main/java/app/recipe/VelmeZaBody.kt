/*
 * Holds a recipe's id and title with its item list, serialized under the snake_case keys recipe_id
 * and recipe_title.
 */
package app.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.store.models.recipe.VelmeZaBody")
data class VelmeZaBody(
    @SerialName("recipe_id") val recipeId: Int,
    @SerialName("recipe_title") val recipeTitle: String,
    val items: List<VelmeZaProductBody>,
)
