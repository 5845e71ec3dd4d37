package app.ui.button2

import androidx.compose.ui.text.TextStyle

/**
 * Configures a chip's text.
 */
class ChipLabel(
    val text: String,
    val textStyle: TextStyle
)
