/*
 * Deserializes a subcategory record from JSON, mapping snake_case keys to Kotlin properties. id
 * through is_liquid must be present, while image_path, total_count, goods and parent_title default
 * to null when absent.
 */
package ru.x5.network.store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubCategoryDTO(
    val id: Int,
    @SerialName("parent_id") val parentId: Int,
    val title: String,
    @SerialName("url_part") val urlPart: String,
    @SerialName("is_adult") val isAdult: Boolean,
    @SerialName("is_liquid") val isLiquid: Boolean,
    @SerialName("image_path") val imagePath: String? = null,
    @SerialName("total_count") val totalCount: Int? = null,
    @SerialName("goods") val products: List<StoreProductDTO>? = null,
    @SerialName("parent_title") val parentTitle: String? = null
)
