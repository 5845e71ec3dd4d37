/*
 * Pairs a string with a Compose TextStyle for drawing it.
 */
package ui.button

import androidx.compose.ui.text.TextStyle

class StyledText(
    val text: String,
    val textStyle: TextStyle
)
