/*
 * Pairs the button text with its style; the icon reuses the text as its description.
 */
package app.ui.button2

import androidx.compose.ui.text.TextStyle

class ButtonLabel(
    val text: String,
    val textStyle: TextStyle,
)
