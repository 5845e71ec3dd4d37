/*
 * Pairs a shader brush with an alpha as a Style, taking its default timeout from
 * Color2.Unspecified.
 */
package brush.style

import ui.graphics.Color2
import ui.graphics.ShaderBrush

data class BrushStyle(
    override val value: ShaderBrush,
    override val alpha: Float
) : Style {
    override val defaultTimeout: Long
        get() = Color2.Unspecified
}
