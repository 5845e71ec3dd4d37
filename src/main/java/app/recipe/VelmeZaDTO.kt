package app.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Like VelmeZaBody, but adds serving and uses a products key; all required.
 */
@Serializable
@SerialName("ru.x5.network.store.models.recipe.VelmeZaDTO")
data class VelmeZaDTO(
    @SerialName("recipe_id") val recipeId: Int,
    @SerialName("recipe_title") val recipeTitle: String,
    val serving: Int,
    val products: List<VelmeZaProductDTO>,
)
