/*
 * Describes one product decoded with kotlinx.serialization, holding nutrition figures, rich text,
 * media, tags and links to a parent and child products, with snake_case JSON keys mapped onto
 * camelCase properties.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * Properties without defaults, including both timestamps kept as raw strings, must be present when
 * decoding. A missing "adult" key gives isAdult true, and a missing "is_marketing" key gives
 * false, but an explicit null stays null.
 */
@Serializable
data class Product(
    val id: Int,
    val proteins: Double,
    val fats: Double,
    val carbs: Double,
    val calories: Double,
    @SerialName("url_part")
    val urlPart: String? = null,
    val title: String,
    val subtitle: RichText,
    val snippet: String? = null,
    val content: RichText? = null,
    @SerialName("glycemic_index")
    val glycemicIndex: Int? = null,
    val allergen: Boolean,
    val exotic: Boolean,
    val cover: ImageCoverDTO? = null,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    val parent: RefProduct? = null,
    val children: List<RefProduct>,
    val tags: List<TagCloudItem>,
    @SerialName("is_marketing")
    val isMarketing: Boolean? = false,
    @SerialName("content_images")
    val contentImages: List<ContentImageDTO> = emptyList(),
    @SerialName("video_cover")
    val videoCover: VideoCoverDTO? = null,
    @SerialName("adult")
    val isAdult: Boolean = true
)
