/*
 * Immutable text and dismiss-icon settings that a tooltip displays.
 */
package app.tooltip

import androidx.compose.ui.graphics.Color

data class TooltipData(
    val title: String?,
    val subtitle: String,
    val dismissIconResource: Int?,
    val tintDismissIconResource: Color?,
)
