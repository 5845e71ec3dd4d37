package palette

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import ui2.AppTheme

/** Colours of content drawn over a video or an image (the clip card). */
object ColorPalette {
    /** Text and icons over the picture: the theme's inverse (white) text colour. */
    val contentOnImage: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.textInverse

    /** Separators over the picture, in the same colour as its text. */
    val separator: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.textInverse

    /** The darkening under content over the picture. */
    val scrim: Color
        @Composable
        @ReadOnlyComposable
        get() = AppTheme.colors.scrim
}
