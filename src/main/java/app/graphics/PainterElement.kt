/*
 * Builds a p_2 node from its fields and overwrites all of them on update, always setting q to
 * true. equals compares alpha with Float.compareTo, so two NaN alphas count as equal while 0.0 and
 * -0.0 do not.
 */
package app.graphics

import e2.w_2

import ui.layout.w0_2

/**
 * Modifier element that creates and updates a [p_2] node for [painter].
 */
internal class PainterElement(
    val painter: androidx.compose.ui.graphics.painter.Painter,
    val alignment: x1.e_2,
    val contentScale: v2.h_2,
    val alpha: Float,
    val colorFilter: w_2?
) : w0_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false
        return painter == other.painter &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        var result = painter.hashCode() * 31
        result = v20.c_2.f(result, 31, true)
        result = (alignment.hashCode() + result) * 31
        result = (contentScale.hashCode() + result) * 31
        result = v20.c_2.d(alpha, result, 31)
        return result + (colorFilter?.hashCode() ?: 0)
    }

    override fun k(): x1.p_2 {
        val painterNode = p_2()
        painterNode.p = painter
        painterNode.q = true
        painterNode.r = alignment
        painterNode.s = contentScale
        painterNode.t = alpha
        painterNode.u = colorFilter
        return painterNode
    }

    /**
     * The old painter's h() must be read before p is overwritten. E on x2.n_2.u is called only
     * when q was false or d2.e_2.a returns false for the old and new h() values. x2.n_2.l runs on
     * every update.
     */
    override fun l(node: x1.p_2) {
        val painterNode = node as p_2
        val intrinsicsChanged = !(painterNode.q &&
            d2.e_2.a(painterNode.p.h(), painter.h()))

        painterNode.p = painter
        painterNode.q = true
        painterNode.r = alignment
        painterNode.s = contentScale
        painterNode.t = alpha
        painterNode.u = colorFilter

        if (intrinsicsChanged) {
            x2.n_2.u(painterNode).E()
        }
        x2.n_2.l(painterNode)
    }

    override fun toString(): String =
        "PainterElement(painter=$painter, " +
            "sizeToIntrinsics=true, " +
            "alignment=$alignment, " +
            "contentScale=$contentScale, " +
            "alpha=$alpha, " +
            "colorFilter=$colorFilter)"
}
