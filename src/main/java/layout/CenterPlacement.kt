/*
 * Places the child by packing width and height into a Long, halving each axis's gap to the
 * anchor's packed size, scaling that by an alignment factor and passing the packed x/y to c1_2.i.
 */
package layout

import kotlin.jvm.internal.Lambda
import app.compose.runtime.c1_2
import app.compose.runtime.d1_2
import app.compose.runtime.q0_2

class CenterPlacement(
    owner: y.b1_2,
    @JvmField val anchorOffset: Long,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val layoutProvider: q0_2,
    @JvmField val placer: d1_2,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(s: Any?) {
        val scope = s as c1_2
        // width in the high 32 bits, height in the low 32 bits
        val measured = width.toLong() shl 32 or (height.toLong() and 0xffffffffL)
        val direction = layoutProvider.layoutDirection
        val offsetX = ((measured shr 32).toInt() - (anchorOffset shr 32).toInt()) / 2f
        val offsetY = ((measured and 0xffffffffL).toInt() - (anchorOffset and 0xffffffffL).toInt()) / 2f
        // 1+alignX is 0 under Ltr and 2 otherwise: width 100 and anchor 40 give offsetX 30, so x
        // is 0 or 60, while y is always 0.
        val alignX = if (direction == w3.m.Ltr) -1f else 1f
        val alignY = -1f
        val finalX = Math.round((1f + alignX) * offsetX)
        val finalY = Math.round((1f + alignY) * offsetY)
        c1_2.i(scope, placer, finalY.toLong() and 0xffffffffL or (finalX.toLong() shl 32))
    }
}
