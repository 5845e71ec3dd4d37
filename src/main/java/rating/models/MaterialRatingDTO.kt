/*
 * Carries a rating count, total rating and the user's own rating; each field defaults to null, so
 * JSON missing a key still decodes.
 */
package rating.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.rating.models.MaterialRatingDTO")
data class MaterialRatingDTO(
    @SerialName("rating_count") val ratingCount: Int? = null,
    @SerialName("total_rating") val totalRating: Double? = null,
    @SerialName("rating_material_by_user") val ratingUser: Int? = null
)
