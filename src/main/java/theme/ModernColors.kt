package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ui2.AppColors
import ui2.AppShapes
import ui2.AppTypography
import ui2.AppTheme

/** The app theme's tokens read as functions: current() colours, shapes(), typography() (ui2.AppTheme's). */
object ModernColors {
    @Composable
    @ReadOnlyComposable
    fun current(): AppColors = AppTheme.colors

    @Composable
    @ReadOnlyComposable
    fun shapes(): AppShapes = AppTheme.shapes

    @Composable
    @ReadOnlyComposable
    fun typography(): AppTypography = AppTheme.typography
}
