/*
 * Groups optional styling for markup text: colour, font style, weight, size, line height, a whole
 * text style and a highlight colour, each null unless the caller passes it.
 */
package app.markup.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

class MarkupTextViewConfig(
    val color: Color? = null,
    val fontStyle: FontStyle? = null,
    val fontWeight: FontWeight? = null,
    val fontSize: TextUnit? = null,
    val lineHeight: TextUnit? = null,
    val textStyle: TextStyle? = null,
    val highlightColor: Color? = null,
)
