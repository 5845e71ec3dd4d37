package app.sorting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.ui.picker.sortBottomSheet
import sorting.SortOption
import sorting.fromKey

object SortBottomSheet {

    val sortBottomSheetContent: @Composable h0.d0_2.(e9.j_2) -> Unit = { bsEntry ->
        TrackScreenContent(Screen.STORE_SORTING_BOTTOM_SHEET)

        val currentSortBy = bsEntry.i.a()?.getString("sortBy")
        val currentSort = fromKey(currentSortBy)

        sortBottomSheet(
            currentSort = currentSort,
            onSortChanged = remember {
                { newSort: SortOption ->
                    saveSortPreference(newSort)
                }
            }
        )
    }

    private fun saveSortPreference(sortOption: SortOption) {
        // Saved before navigating back so the previous screen finds "sortBy" once it shows again.
        NavDispatcher.setSavedState("sortBy", sortOption.label)
        NavDispatcher.navigateBack()
    }
}
