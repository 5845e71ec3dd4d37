package app.folders.models

import content.models.TilePage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the user's favourites folders (FolderService.listFolders). A class of its own: the
 * JSON converter cannot decode the TilePage interface, which has no serializer.
 */
@Serializable
@SerialName("ru.x5.network.content.models.folders.FolderTiles")
data class FolderTiles(
    @SerialName("total_count") override val tileCount: Int,
    override val page: Int,
    @SerialName("max_per_page") val maxPerPage: Int,
    @SerialName("folders") override val tiles: List<FolderDTO>,
) : TilePage<FolderDTO>
