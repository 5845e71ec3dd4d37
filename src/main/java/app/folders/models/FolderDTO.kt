/*
 * Serializable folder record with id, title, cover path and material count; the last two use
 * snake_case JSON keys.
 */
package app.folders.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.folders.FolderDTO")
data class FolderDTO(
    val id: String,
    val title: String,
    @SerialName("cover_path") val coverPath: String,
    @SerialName("materials_count") val materialsCount: Int,
)
