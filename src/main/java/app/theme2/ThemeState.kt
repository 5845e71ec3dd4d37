package app.theme2

import app.theme.ThemeApp as FridgeEvent
import app.ui4.DevToolsContract

/**
 * With no selection given, the theme defaults to FridgeEvent.SYSTEM.
 */
data class ThemeState(
    val selectedThemeApp: FridgeEvent = FridgeEvent.SYSTEM,
) : DevToolsContract
