/*
 * Backs a screen that either creates a folder or renames one. The mode is fixed at construction,
 * and submit uses it to pick createFolder or renameFolder. Each runs in viewModelScope under the
 * state store's error scope, saves the result through saveFolders as a Created or Renamed event
 * and then pops the back stack. onError is the store's error handler: it clears isLoading and
 * sends an error snackbar on effects.
 */
package createfolder

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.folder.ui.SnackbarEvent
import app.navigation2.NavDispatcher
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import favorites.FoldersRepository
import folder.FolderNameEvent
import kotlinx.coroutines.launch

class CreateUpdateFolderStore(
    folderId: String, folderName: String,
    private val foldersRepository: FoldersRepository
) : ViewModel() {

    /**
     * A blank folderId such as "" or "  " gives CREATE mode with a null folderId. A folderId of
     * "42" gives UPDATE mode with folderId "42".
     */
    val state = StateStore(
        CreateUpdateFolderViewState(
            mode = if (folderId.isBlank()) CreateUpdateFolderViewState.FolderMode.CREATE else CreateUpdateFolderViewState.FolderMode.UPDATE,
            folderId = folderId.takeIf { it.isBlank().not() },
            folderName = folderName.let {
                // The selection is a collapsed range at the end of the text, so for "Docs" the
                // cursor starts at index 4.
                TextFieldValue(text = it, selection = TextRange(it.length))
            }
        ),
        errorHandler = ::onError
    )

    val effects = SingleEventChannel<SnackbarEvent>()

    fun updateName(new: TextFieldValue) {
        state.updateState { it.copy(folderName = new) }
    }

    fun submit() {
        when (state.state.mode) {
            CreateUpdateFolderViewState.FolderMode.CREATE -> createFolder()
            CreateUpdateFolderViewState.FolderMode.UPDATE -> renameFolder()
        }
    }

    private fun createFolder() {
        viewModelScope.launch(state.errorScope) {
            state.updateState { it.copy(isLoading = true) }
            val folder = foldersRepository.createFolder(state.state.folderName.text)
            foldersRepository.saveFolders(FolderNameEvent.Created(folder))
            NavDispatcher.popBackStack()
        }
    }

    private fun renameFolder() {
        viewModelScope.launch(state.errorScope) {
            // If no id is held, this returns with no repository call and no navigation. In UPDATE
            // mode the constructor always stores a non-blank id.
            val folderId = state.state.folderId ?: return@launch
            val folder = foldersRepository.updateFolder(
                id = folderId,
                title = state.state.folderName.text
            )
            foldersRepository.saveFolders(FolderNameEvent.Renamed(folder))
            NavDispatcher.popBackStack()
        }
    }

    private fun onError(error: Throwable) {
        viewModelScope.launch {
            // This runs in a new coroutine, so the reset and the snackbar are not tied to the
            // error scope that failed.
            state.updateState { it.copy(isLoading = false) }
            effects.send(SnackbarEvent.ShowErrorSnackbar)
        }
    }

}
