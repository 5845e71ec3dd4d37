package ui2.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/** Colours of the product card controls that do not change with their state. */
object StaticColors {
    /** A disabled control: the theme's disabled content colour. */
    val disabled: Color
        @Composable get() = AppTheme.colors.disabledContent
}
