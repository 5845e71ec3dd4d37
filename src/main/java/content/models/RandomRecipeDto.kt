/*
 * Serializable recipe summary with nutrition values, breadcrumbs and a cover image; @SerialName
 * maps snake_case JSON keys onto camelCase properties.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.RandomRecipeDTO")
data class RandomRecipeDTO(
    val id: Int,
    @SerialName("active_cooking_time") val activeCookingTime: Int,
    val proteins: Double,
    val fats: Double,
    @SerialName("carbs") val carbohydrates: Double,
    val calories: Double,
    val title: String,
    @SerialName("url_part") val urlPart: String,
    val breadcrumbs: List<Breadcrumb>,
    val cover: ImageCoverDTO
)
