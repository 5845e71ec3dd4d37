/*
 * Declares paged, filtered loading of favourite folders, creating and renaming a folder, and
 * saving folder events that a Flow reads back.
 */
package favorites

import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState
import folder.Folder
import folder.FolderName
import folder.FolderNameEvent
import kotlinx.coroutines.flow.Flow

/** Favorite folders repository (app.favorites.data.FoldersRepositoryImpl). */
interface FoldersRepository {
    /**
     * The query may be null here. Unlike favourites, the page state comes back directly, not
     * wrapped in a Result.
     */
    suspend fun getFolders(
        query: String?,
        category: MaterialTypeFilterRadioButton,
        pageState: PageState<Folder>
    ): PageState<Folder>

    suspend fun saveFolders(folders: FolderNameEvent)

    fun getFoldersFlow(): Flow<FolderNameEvent>

    suspend fun createFolder(title: String): FolderName

    suspend fun updateFolder(id: String, title: String): FolderName
}
