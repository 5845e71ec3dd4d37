package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/** Named colours read straight from the app theme (AppTheme.colors), for defaults of composables. */
object Palette {
    /** Text and icons on cards: the theme's content colour. */
    val content: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.content

    /** The accent colour (links, active icons). */
    val accent: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.accent

    /** Secondary text (captions, labels). */
    val textSecondary: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.textSecondary
}
