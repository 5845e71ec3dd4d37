package app.ui.palette

import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors

/**
 * Fixed colours that do not follow the theme (as app.ui.colors.AppColors). badgeContent is the text
 * on the light-green "new" badge of the profile menu rows: the accent green (GUESS, no such colour
 * in the tree).
 */
object BasePalette {
    val badgeContent: Color = AppColors.accent
}
