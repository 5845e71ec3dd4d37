/*
 * Renders the folder create-or-edit screen from a view state and reports user input through the
 * onViewEvent callback. The top bar title and the bottom button label both switch on state.mode,
 * and the back icon pops the navigation stack. Edits in the name field send NameChanged, and the
 * bottom button sends Submit. The focus requester is created in the outer composable and passed
 * down, so the name field can be focused when the screen first appears.
 */
package app.folder.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder.R
import createfolder.FolderEvent
import createfolder.CreateUpdateFolderViewState as FolderViewState
import createfolder.CreateUpdateFolderViewState.FolderMode
import app.navigation2.NavDispatcher as AppNavigator
import app.ui.text.drawDefaultButton as AppBottomButton
import ui.button.ButtonEnabledState
import app.ui.textfield.AppTextField
import ui2.AppTheme
import app.food2.AppBar as AppTopBar

/**
 * The content lambda discards the scaffold's padding values, so the lint warning about that unused
 * parameter is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CreateUpdateFolderView(state: FolderViewState, onViewEvent: (FolderEvent) -> Unit) {
    // Remembered so that every recomposition reuses the same requester that is attached to the
    // name field.
    val focusRequester = remember { FocusRequester() }

    Scaffold(
        topBar = {
            val title = when (state.mode) {
                FolderMode.UPDATE -> stringResource(R.string.folder_update_title)
                FolderMode.CREATE -> stringResource(R.string.folder_create_title)
            }
            AppTopBar(
                title = title,
                backIconColorFilter = ColorFilter.tint(AppTheme.colors.icon),
                onBack = { AppNavigator.popBackStack() },
                actions = {},
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = { _ -> CreateUpdateFolderContent(state, onViewEvent, focusRequester) }
    )
}

@Composable
private fun CreateUpdateFolderContent(state: FolderViewState, onViewEvent: (FolderEvent) -> Unit, focusRequester: FocusRequester) {
    Column {
        AppTextField(
            value = state.folderName,
            placeholder = stringResource(R.string.folder_name_hint),
            modifier = Modifier.padding(16.dp).fillMaxWidth().focusRequester(focusRequester),
            onValueChange = { onViewEvent(FolderEvent.NameChanged(it)) },
            singleLine = true,
        )
        // Focus the name field as soon as the screen is shown: here, inside the Scaffold's content
        // (composed when it is measured), the field's focus requester is attached.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        // The weighted spacer takes up the column's remaining height, which pushes the button to
        // the bottom of the screen.
        Spacer(Modifier.weight(1f))
        // A blank name wins over loading: a name of only spaces gives DISABLED even while
        // isLoading is true. A non-blank name gives LOADING while loading and ENABLED otherwise.
        AppBottomButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp).fillMaxWidth(),
            text = when (state.mode) {
                FolderMode.UPDATE -> stringResource(R.string.folder_update_button)
                FolderMode.CREATE -> stringResource(R.string.folder_create_button)
            },
            enabledState = if (state.folderName.text.isBlank()) ButtonEnabledState.DISABLED else if (state.isLoading) ButtonEnabledState.LOADING else ButtonEnabledState.ENABLED,
            onClick = { onViewEvent(FolderEvent.Submit) },
        )
    }
}
