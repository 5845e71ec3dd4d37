/*
 * Composes the label in the light theme on a Robolectric activity, waits for its text node, then
 * reads the node's text layout and compares the drawn colour with the theme's onSurface.
 */
package ui.text

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.ScreenSemantics
import ui2.AppColors
import ui2.AppTheme

/** The small label button's label is drawn in onSurface, not in the surface colour behind it. */
@RunWith(RobolectricTestRunner::class)
class BasicTextTest {
    @Test
    fun theLabelIsDrawnInOnSurface() {
        // Assigned inside the composition, so it is set only once the theme has composed.
        lateinit var colors: AppColors
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme(darkTheme = false) { colors = AppTheme.colors; basicText(text = "Label") } }
        // Stops once the label's node exists, or after 300 rounds.
        ScreenSemantics.settle { ScreenSemantics.text("Label") != null }
        val layouts = mutableListOf<TextLayoutResult>()
        ScreenSemantics.text("Label")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The alpha is set to 1 so a faded draw of the same colour still matches.
        assertEquals(colors.onSurface, layouts.single().layoutInput.style.color.copy(alpha = 1f))
    }
}
