/*
 * Turns folder DTOs from the remote source into domain models and relays folder name events
 * through the local source's flow. getFolders pages through folders, and createFolder and
 * updateFolder return only the id and title. saveFolders and getFoldersFlow both use
 * localDataSource.getFoldersFlow().
 */
package app.favorites.data

import app.network4.PageState
import app.network4.feedPagedRequest
import app.materials4.MaterialTypeFilterRadioButton
import favorites.FoldersRepository
import folder.Folder
import folder.FolderNameEvent
import folder.FolderName

class FoldersRepositoryImpl(
    private val remoteDataSource: FoldersRemoteDataSource,
    private val localDataSource: FoldersLocalDataSource,
) : FoldersRepository {

    override suspend fun getFolders(
        query: String?,
        category: MaterialTypeFilterRadioButton,
        pageState: PageState<Folder>
    ): PageState<Folder> {
        // Unlike loadFavorites, failures are not wrapped in a Result, so exceptions reach the
        // caller. Each DTO maps by position to id, title, materialsCount and coverPath.
        return feedPagedRequest(
            { page, maxPerPage ->
                remoteDataSource.fetchFolders(
                    page = page,
                    maxPerPage = maxPerPage,
                    query = query,
                    category = category
                )
            },
            pageState
        ) { dto ->
            Folder(dto.id, dto.title, dto.materialsCount, dto.coverPath)
        }
    }

    override suspend fun saveFolders(
        folders: FolderNameEvent,
    ) {
        // Events are pushed into the flow itself, and nothing here stores them.
        localDataSource.getFoldersFlow().emit(folders)
    }

    override fun getFoldersFlow() = localDataSource.getFoldersFlow()

    override suspend fun createFolder(title: String) = remoteDataSource.createFolder(
        title = title
    ).let {
        FolderName(
            id = it.id,
            title = it.title
        )
    }

    override suspend fun updateFolder(id: String, title: String): FolderName {
        return remoteDataSource.updateFolder(
            id = id,
            title = title
        ).let {
            FolderName(
                id = it.id,
                title = it.title
            )
        }
    }

}
