/*
 * Holds one bottom-sheet composable that reads the entry's target argument, falling back to an
 * empty string, and shows the location suggester for it inside a BottomSheetView; getComposable
 * returns that same instance every time.
 */
package app.dispatch

import androidx.compose.runtime.Composable
import preferences.storage.BottomSheetEntry
import app.navigation2.ArgName
import app.ui.core.BottomSheetScope
import app.ui.sheets.BottomSheetView

object BottomSheetBuilder {
    private val composable: @Composable BottomSheetScope.(BottomSheetEntry) -> Unit = { bsEntry ->
        val target =
            bsEntry.impl.arguments?.getString(ArgName.BS_ENTRY_TARGET.key) ?: ""
        BottomSheetView {
            LocationSuggesterSheet(target)
        }
    }

    fun getComposable(): @Composable BottomSheetScope.(BottomSheetEntry) -> Unit = composable
}
