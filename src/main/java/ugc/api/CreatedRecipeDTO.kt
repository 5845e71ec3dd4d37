package ugc.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to a sent recipe: the id the new recipe got.
 */
@Serializable
data class CreatedRecipeDTO(
    @SerialName("recipe_id") val recipeId: Int,
)
