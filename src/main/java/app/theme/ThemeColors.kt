package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the global snackbar (GlobalSnackbarDelegate): the same in the light and the
 * dark theme. A dark surface with light text; the action is red, a deeper red for errors.
 */
object ThemeColors {
    val surfaceDarkerBlack = Color(0xFF2B2B2B)
    val surfaceLighterWhite = Color(0xFFFFFFFF)
    val primaryDeclineRed = Color(0xFFFF5C5C)
    val errorDeclineRed = Color(0xFFD93025)
}
