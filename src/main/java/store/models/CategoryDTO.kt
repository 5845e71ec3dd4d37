/*
 * Serializable category record that maps snake_case keys onto Kotlin properties.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only imagePath may be missing from input, where it becomes null; isAdult and urlPart are
 * required keys.
 */
@Serializable
@SerialName("ru.x5.network.store.models.CategoryDTO")
data class CategoryDTO(
    val id: Int,
    val title: String,
    @SerialName("image_path") val imagePath: String? = null,
    @SerialName("is_adult") val isAdult: Boolean,
    @SerialName("url_part") val urlPart: String,
)
