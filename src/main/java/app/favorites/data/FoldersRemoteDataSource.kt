/*
 * Sends folder requests to FolderService to create folders, page through them and rename them.
 */
package app.favorites.data

import app.network.api.FolderService
import app.materials4.MaterialTypeFilterRadioButton
import content.models.TilePage
import app.folders.models.FolderDTO
import app.folders.models.FolderIdTitleDTO
import app.folders.models.FolderTitleDTO

class FoldersRemoteDataSource(
    private val foldersApi: FolderService,
) {

    suspend fun createFolder(title: String): FolderIdTitleDTO {
        return foldersApi.createFolder(
            FolderTitleDTO(title = title)
        )
    }

    /**
     * query may be null and is forwarded as is. The category is sent as its contentTypes value,
     * and the page comes back as DTOs without mapping.
     */
    suspend fun fetchFolders(
        page: Int,
        maxPerPage: Int,
        query: String?,
        category: MaterialTypeFilterRadioButton
    ): TilePage<FolderDTO> {
        return foldersApi.listFolders(
            type = category.contentTypes,
            page = page,
            maxPerPage = maxPerPage,
            query = query
        )
    }

    /**
     * As in createFolder, the title travels in a FolderTitleDTO body, and the id is passed
     * separately.
     */
    suspend fun updateFolder(id: String, title: String): FolderIdTitleDTO {
        return foldersApi.updateFolder(
            id = id,
            requestDTO = FolderTitleDTO(title = title)
        )
    }
}
