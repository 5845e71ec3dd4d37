/*
 * Configures a t0_2 layer with an e2.q_2 shape that is r.b() scaled by each fraction, a rectangle
 * via t and clip via e. When either size is not positive, for example with a zero fraction, the
 * shape is null.
 */
package app.graphics

import e2.t0_2
import kotlin.jvm.internal.Lambda

class GraphicsLayerBlock(
    val widthFraction: Float,
    val heightFraction: Float,
    val mode: Int,
    val clip: Boolean
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    operator override fun invoke(o: Any?): Any? {
        val `this` = o as t0_2
        val clipWidth = `this`.r.b() * widthFraction
        val clipHeight = `this`.r.b() * heightFraction
        val shape: e2.q_2? =
            if (clipWidth > 0 && clipHeight > 0) e2.q_2(clipWidth, clipHeight, mode) else null
        `this`.g(shape)
        `this`.t(androidx.compose.ui.graphics.RectangleShape)
        `this`.e(clip)
        return Unit
    }
}
