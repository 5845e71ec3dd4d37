/*
 * Couples a string with a TextStyle and has the same shape as LabelText.
 */
package ui.button3

import androidx.compose.ui.text.TextStyle

class StyledText(
    val text: String,
    val style: TextStyle
)
