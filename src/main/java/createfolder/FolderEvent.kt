package createfolder

import androidx.compose.ui.text.input.TextFieldValue

/**
 * What the create/rename folder screen sends: the name field changed, or the form was submitted.
 */
sealed class FolderEvent {
    data class NameChanged(val value: TextFieldValue) : FolderEvent()

    data object Submit : FolderEvent()
}
