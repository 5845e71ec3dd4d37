package app.favorites.data

import folder.FolderNameEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** In-memory folder events, one instance for the app (the favorite module binds it as single). */
class FoldersLocalDataSource {

    private val foldersFlow = MutableSharedFlow<FolderNameEvent>()

    fun getFoldersFlow(): MutableSharedFlow<FolderNameEvent> = foldersFlow
}
