/*
 * Describes the in-app review settings read from config, with an optional entry for each store
 * (Google Play, AppGallery, RuStore); any store missing from the data decodes to null.
 */
package network.config.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.review.InAppReviewDTO")
data class InAppReviewDTO(
    @SerialName("google_play")
    val googlePlayReview: MarketInAppReviewDTO? = null,

    @SerialName("app_gallery")
    val appGalleryReview: MarketInAppReviewDTO? = null,

    @SerialName("ru_store")
    val ruStoreReview: MarketInAppReviewDTO? = null
)
