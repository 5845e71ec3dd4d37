/*
 * Routes folder screen events to the store: name edits go to updateName and Submit goes to submit.
 */
package createfolder

class FolderEventHandler {
    fun handleEvent(event: FolderEvent, store: CreateUpdateFolderStore) {
        when (event) {
            is FolderEvent.NameChanged -> store.updateName(event.value)
            FolderEvent.Submit -> store.submit()
        }
    }
}
