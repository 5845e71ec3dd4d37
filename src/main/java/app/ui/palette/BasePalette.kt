package app.ui.palette

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors

/**
 * Fixed colours that do not follow the theme (as app.ui.colors.AppColors). badgeContent is the text
 * on the "new" badge of the profile menu rows (badgeBackground: the accent in the light theme, a
 * dark green in the dark one): white, as on the accent elsewhere.
 */
object BasePalette {
    val badgeContent: Color = AppColors.onAccent
}
