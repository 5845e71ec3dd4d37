/*
 * Bundles a label string with its TextStyle, and StateButton also uses the string as the icon's
 * content description.
 */
package ui.button3

import androidx.compose.ui.text.TextStyle

class LabelText(
    val text: String,
    val textStyle: TextStyle
)
