package app.ui.background

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/** A themed background: the colour painted behind a component (AppBar's background). */
class BackgroundStyle(val color: Color)

/** The theme's backgrounds (AppTheme.backgrounds). */
object AppBackgrounds {
    /** The app bar's background: the theme's app bar colour. */
    val appBar: BackgroundStyle
        @Composable get() = BackgroundStyle(AppTheme.colors.appBarBackground)
}

val AppTheme.backgrounds: AppBackgrounds
    get() = AppBackgrounds

/** Paints [style]'s colour behind the content. */
fun Modifier.themedBackground(style: BackgroundStyle): Modifier = background(style.color)
