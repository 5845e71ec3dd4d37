/*
 * Builds the allergen bottom sheet body: show reports the screen to analytics, then draws
 * ProductSheetView's content in the same column.
 */
package app.allergen.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.screens.Screen

object AllergenSheet {

    /**
     * Passes the back-stack entry on, though show never reads it.
     */
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        show(it)
    }

    @Composable
    fun ColumnScope.show(entry: NavBackStackEntry) {
        TrackScreenContent(
            analyticsScreen = Screen.PRODUCT_ALLERGEN_BOTTOM_SHEET
        )
        ProductSheetView.content(this)
    }

}
