/*
 * Supplies the content for the cooking-mode hint bottom sheet. The public lambda records a screen
 * view, then wraps the private hint text in a padded, test-tagged BottomSheetView.
 */
package app.recipe3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.components3.StyledText as styledText
import app.screens.Screen
import bottomsheet.BottomSheetView
import testing.withTestTag
import ui2.AppTheme
import app.core3.TrackScreen

object CookingModeSheets {

    /**
     * Shows the hint from a string resource at full width, with more padding below than above, and
     * is passed in as the sheet's content slot.
     */
    private val bottomSheetContent: @Composable ColumnScope.() -> Unit = {
        styledText(
            Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 32.dp),
            androidx.compose.ui.res.stringResource(CookingModeText.hint),
            AppTheme.typography.body,
        )
    }

    /**
     * Ignores the back stack entry parameter, since the hint needs no navigation arguments.
     */
    val bottomSheetViewContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        TrackScreen(Screen.COOKING_MODE_HINT_BOTTOM_SHEET)
        BottomSheetView(
            Modifier.padding(horizontal = 16.dp).withTestTag("MaterialCookingModeBottomSheet"),
            content = bottomSheetContent,
        )
    }
}
