package app.theme2

import app.theme.ThemeApp
import app.ui4.MviState

/**
 * With no selection given, the theme defaults to ThemeApp.SYSTEM.
 */
data class ThemeState(
    val selectedThemeApp: ThemeApp = ThemeApp.SYSTEM,
) : MviState
