/*
 * Connects the bottom-sheet route to the image-section UI. sheetContent passes the back-stack
 * entry to bottomSheetImages, which reads the user id, injects a ProfileUiEvent and renders
 * imageSectionEntry inside a BottomSheetView.
 */
package app.profile3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.analytics2.ProfileUiEvent
import app.navigation2.ArgName
import bottomsheet.BottomSheetView
import org.koin.compose.koinInject

/** Entry points that wire bottom sheet routes back to the shared composables. */
internal object SheetDestination {
    internal val sheetContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            bottomSheetRoute(backStackEntry)
        }

    @Composable
    private fun ColumnScope.bottomSheetRoute(backStackEntry: NavBackStackEntry) {
        bottomSheetImages(backStackEntry)
    }

    /**
     * A missing bundle gives 0 through the elvis operator, and a missing key also yields 0 because
     * Bundle.getInt defaults to 0.
     */
    @Composable
    internal fun ColumnScope.bottomSheetImages(backStackEntry: NavBackStackEntry) {
        // If there are no args, default to 0
        val userId = backStackEntry.arguments?.getInt(ArgName.USER_ID.key) ?: 0
        val instance: ProfileUiEvent = koinInject()
        BottomSheetView {
            instance.imageSectionEntry(userId)
        }
    }
}
