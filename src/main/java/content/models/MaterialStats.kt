/*
 * Carries a material's favorite, comment and rating counts plus a total rating, each falling back
 * to zero when its JSON key is absent.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.MaterialStatsDTO")
data class MaterialStats (
  @SerialName("favorites_count") val favoritesCount: Int = 0,
  @SerialName("comments_count") val commentsCount: Int = 0,
  @SerialName("rating_count") val ratingCount: Int = 0,
  @SerialName("total_rating") val totalRating: Double = 0.0,
) {
  /**
   * Labels the text MaterialStatsDTO, as the serial name does, instead of the Kotlin class name
   * MaterialStats.
   */
  override fun toString(): String =
    "MaterialStatsDTO(" +
      "favoritesCount=$favoritesCount, " +
      "commentsCount=$commentsCount, " +
      "ratingCount=$ratingCount, " +
      "totalRating=$totalRating" +
      ")"
}
