package app.ui.button2

import androidx.compose.ui.graphics.Color

/**
 * Holds one color for the enabled state and one for the disabled state.
 */
class ColorPair(enabled: Color, disabled: Color) { 
    val enabled = enabled
    val disabled = disabled
    }
