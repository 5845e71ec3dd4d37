/*
 * Shows a sort picker as a bottom sheet. It reads the current sort key from the back-stack entry's
 * "sortBy" argument and maps it to a SortOption with fromKey. On apply, it stores the chosen
 * option's label under "sortBy" and navigates back.
 */
package app.sorting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.ui.picker.ItemPickerBottomSheet as sortBottomSheet
import sorting.SortOption
import sorting.fromKey

object SortBottomSheet {

    /**
     * If the arguments bundle or the key is missing, null is passed to fromKey as it is.
     */
    val sortBottomSheetContent: @Composable androidx.compose.foundation.layout.ColumnScope.(androidx.navigation.NavBackStackEntry) -> Unit = { bsEntry ->
        TrackScreenContent(Screen.STORE_SORTING_BOTTOM_SHEET)

        val currentSortBy = bsEntry.arguments?.getString("sortBy")
        val currentSort = fromKey(currentSortBy)

        sortBottomSheet(
            selectedItem = currentSort,
            onApplyClicked = remember {
                { newSort: SortOption ->
                    saveSortPreference(newSort)
                }
            }
        )
    }

    private fun saveSortPreference(sortOption: SortOption) {
        // The saved state is written before the sheet is popped, and it stores the option's label
        // rather than its key.
        NavDispatcher.setSavedState("sortBy", sortOption.label)
        NavDispatcher.navigateBack()
    }
}
