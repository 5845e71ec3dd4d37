package app.compose.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui2.AppTheme

/** A surface in the theme's surface colour, raised by [elevation]. */
@Composable
fun AppSurface(modifier: Modifier = Modifier, elevation: Dp, content: @Composable () -> Unit) =
    Surface(modifier = modifier, color = AppTheme.colors.surface, elevation = elevation, content = content)
