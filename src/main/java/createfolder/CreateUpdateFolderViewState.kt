/*
 * Holds the immutable screen state that the store copies on each change. mode decides what submit
 * does.
 */
package createfolder

import androidx.compose.ui.text.input.TextFieldValue

data class CreateUpdateFolderViewState(
    val mode: FolderMode,
    val folderId: String? = null,
    val folderName: TextFieldValue = TextFieldValue(""),
    val isLoading: Boolean = false
) {
    enum class FolderMode { UPDATE, CREATE }
}
