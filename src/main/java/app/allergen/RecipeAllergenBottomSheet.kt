/*
 * Wraps the shared allergen sheet body for navigation: the screen is first recorded for tracking,
 * then BottomSheetView's content is drawn, and the back stack entry is ignored.
 */
package app.allergen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.screens.Screen

object RecipeAllergenBottomSheet {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        TrackScreenContent(Screen.RECIPE_ALLERGEN_BOTTOM_SHEET)
        BottomSheetView.content(this)
    }
}
