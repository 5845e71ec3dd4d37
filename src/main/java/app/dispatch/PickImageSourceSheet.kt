package app.dispatch

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.ArgName

/** The PickImageSource sheet (gallery or camera); registered by addBottomSheetEntry. */
object PickImageSourceSheet {
    val composable: @Composable (NavBackStackEntry) -> Unit = { bsEntry ->
        // A missing target argument becomes an empty string, as in PickImageSheet.
        ImagePickerScreen(bsEntry.arguments?.getString(ArgName.BS_ENTRY_TARGET.key) ?: "")
    }
}
