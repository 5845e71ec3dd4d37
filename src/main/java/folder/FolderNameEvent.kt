package folder

/**
 * Shared folder change, sent by the create/rename folder screen after the server call succeeds
 * and read by the favorites screen (FoldersRepository.saveFolders / getFoldersFlow).
 */
sealed class FolderNameEvent {
    data class Created(val folder: FolderName) : FolderNameEvent()

    data class Renamed(val folder: FolderName) : FolderNameEvent()
}
