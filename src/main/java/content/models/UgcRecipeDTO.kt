/*
 * Holds a recipe payload for kotlinx.serialization, combining a cover, subtitle markup imported
 * under the alias RichText, an optional ingredients block and two step lists.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * Decoding requires cover, title, subtitle, activeCookingTime, measureCount, cooking and
 * impression, though either step list may be empty. The other fields default to null, and
 * promocodeComment maps to promo_comment.
 */
@Serializable
@SerialName("ru.x5.network.content.models.UgcRecipeDTO")
data class UgcRecipeDTO(
    @SerialName("cover") val cover: ImageCoverDTO,
    @SerialName("title") val title: String,
    @SerialName("subtitle") val subtitle: RichText,
    @SerialName("kitchen_tag_ids") val kitchenTagsIds: List<Long>? = null,
    @SerialName("total_cooking_time") val totalCookingTime: Int? = null,
    @SerialName("active_cooking_time") val activeCookingTime: Int,
    @SerialName("measure_count") val measureCount: Int,
    @SerialName("main_ingredients_block") val mainIngredientsBlock: UgcIngredientsBlockDTO? = null,
    @SerialName("cooking") val cooking: List<UgcStepDTO>,
    @SerialName("impression") val impression: List<UgcStepDTO>,
    @SerialName("promocode_id") val promocodeId: Long? = null,
    @SerialName("promo_comment") val promocodeComment: String? = null,
)
