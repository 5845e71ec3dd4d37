/*
 * Draws the glycemic index bottom sheet for a navigation destination. It first calls TrackScreen
 * with this sheet's screen value and then draws the sheet. The lambda and the public function both
 * lead to the same private content.
 */
package product.glycemicindex.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreen
import app.screens.Screen

object GlycemicIndexBottomSheetComposables {

    /**
     * This two-parameter lambda is what addGlycemicIndexDestination passes as the content of its
     * bottom-sheet route.
     */
    val bottomSheetContent = @Composable { bottomSheet: ColumnScope, data: NavBackStackEntry ->
        content(bottomSheet, data)
    }

    @Composable
    fun createBottomSheet(bottomSheet: ColumnScope, data: NavBackStackEntry) {
        content(bottomSheet, data)
    }

    @Composable
    private fun content(bottomSheet: ColumnScope, data: NavBackStackEntry) {
        TrackScreen(Screen.PRODUCT_GLYCEMIC_INDEX_BOTTOM_SHEET)

        GlycemicIndexBottomSheet()
    }

}
