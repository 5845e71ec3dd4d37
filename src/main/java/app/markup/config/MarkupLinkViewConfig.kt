/*
 * Optional link style and colours, each null unless the caller sets it.
 */
package app.markup.config

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class MarkupLinkViewConfig(
    val textStyle: TextStyle? = null,
    val color: Color? = null,
    val hoverColor: Color? = null,
)
