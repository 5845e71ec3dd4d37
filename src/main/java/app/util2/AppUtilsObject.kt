package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

object AppUtils {
    /** [light] in the light theme, [dark] in the dark theme. */
    @Composable
    fun chooseThemeTheColor(light: Color, dark: Color): Color =
        if (AppTheme.colors.isLight) light else dark

    /** For Java callers: the top-level chooseInt/chooseLong of AppUtils.kt. */
    @JvmStatic
    @Composable
    fun chooseInt(credit: Int, debit: Int): Int = app.util2.chooseInt(credit, debit)

    @JvmStatic
    @Composable
    fun chooseLong(credit: Long, debit: Long): Long = app.util2.chooseLong(credit, debit)
}
