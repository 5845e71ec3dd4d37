package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/**
 * The colour of link-style text buttons (ui.text.linkText): the theme's link colour.
 */
object LinkColors {
    val color: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.link
}
