/*
 * Serializable record carrying only a folder title, under the JSON key title.
 */
package app.folders.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.folders.FolderTitleDTO")
data class FolderTitleDTO(
    val title: String
)
