/*
 * Creates an e2.p_2 node holding an a2.g_2 kind 3 block over this element, and on update swaps a
 * fresh block into an existing node. equals checks elevation with w3.f_2.b and both colors with
 * v_2.c, while shape and clip use plain equality.
 */
package app.graphics

import app.dispatch.h0_2

import e2.v_2

import ui.layout.d1_2
import ui.layout.w0_2

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: e2.w0_2,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
) : w0_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowGraphicsLayerElement) return false
        return w3.f_2.b(elevation, other.elevation) &&
            shape == other.shape &&
            clip == other.clip &&
            v_2.c(ambientColor, other.ambientColor) &&
            v_2.c(spotColor, other.spotColor)
    }

    override fun hashCode(): Int {
        var result = elevation.hashCode() * 31
        result = v20.c_2.f((shape.hashCode() + result) * 31, 31, clip)
        result = v20.c_2.e(result, 31, ambientColor)
        return spotColor.hashCode() + result
    }

    override fun k(): x1.p_2 {
        return e2.p_2(a2.g_2(3, this))
    }

    /**
     * The new block is always stored in p. It is also passed, with flag true, to q of
     * x2.n_2.s(node, 2), but only when M().V0() is true and that q is non-null.
     */
    override fun l(node: x1.p_2) {
        val graphicsLayerNode = node as e2.p_2
        val layerBlock = a2.g_2(3, this)
        graphicsLayerNode.p = layerBlock
        if (graphicsLayerNode.M().V0()) {
            val b1Node: d1_2? = x2.n_2.s(graphicsLayerNode, 2).q
            if (b1Node != null) {
                b1Node.B1(layerBlock, true)
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ShadowGraphicsLayerElement(elevation=")
        h0_2.v(elevation, sb, ", shape=")
        sb.append(shape)
        sb.append(", clip=")
        sb.append(clip)
        sb.append(", ambientColor=")
        h0_2.y(ambientColor, ", spotColor=", sb)
        sb.append(v_2.i(spotColor))
        sb.append(')')
        return sb.toString()
    }
}
