/*
 * Connects the measure list to navigation. The screen first records a screen-tracking call, then
 * renders the list. Each pick, or null, is stored in saved state under "measure_index" as the enum
 * ordinal before the back stack is popped.
 */
package app.measure

import androidx.compose.runtime.Composable
import app.core3.TrackScreenContent
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.ui.ingredient.IngredientMeasure
import androidx.navigation.NavBackStackEntry

object MeasureEntries {
    val measureCache: @Composable (NavBackStackEntry) -> Unit = { renderMeasureScreen() }

    @Composable
    private fun renderMeasureScreen() {
        TrackScreenContent(Screen.UGC_MEASURE_SCREEN)
        MeasureListContent { measure -> sendMeasureIndexEvent(measure) }
    }

    // Hands the picked measure back to the previous screen and closes this one.
    private fun sendMeasureIndexEvent(measure: IngredientMeasure?) {
        val dispatcher = NavDispatcher
        // Ordinals follow IngredientMeasure's declaration order, so reordering entries changes the
        // stored numbers.
        dispatcher.setSavedState("measure_index", measure?.ordinal)
        dispatcher.popBackStack()
    }
}
