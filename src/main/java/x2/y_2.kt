/*
 * Forwards each intrinsic-size query and the measure pass to the current node T, passing it this
 * coordinator and the wrapped coordinator q. After placement, E1 runs a step on the wrapped
 * coordinator. Drawing delegates to q and then may outline the bounds. T can be replaced through
 * F1, which applies the same bit 0x200 check as the constructor. Alignment lines are read from U's
 * table when U exists.
 */
package x2

/**
 * Coordinator that measures, places and draws the wrapped coordinator through the
 * layout modifier node [T].
 */
class y_2(node: f0_2, modifierNode: w_2) : d1_2(node) {

    @JvmField
    var T: w_2 = modifierNode

    /**
     * Created eagerly only when node.j is non-null; otherwise Y0 creates it later. Until then b1
     * returns null and u0 uses the fallback lookup.
     */
    @JvmField
    var U: x_2? = if (node.j != null) x_2(this) else null

    init {
        // a node whose kind set contains bit 0x200 cannot be wrapped here
        if ((modifierNode.M().Q0() and 0x200) != 0) {
            throw ClassCastException()
        }
    }

    /**
     * Skipped when k is set. Otherwise l_3 is copied onto the wrapped coordinator only for the
     * duration of L0().b(), then reset to false, so the value does not carry over to later passes.
     */
    fun E1() {
        if (k) {
            return
        }
        o1()
        // Throws if no wrapped coordinator is attached.
        val wrapped = q!!
        wrapped.l_3 = l_3
        L0().b()
        wrapped.l_3 = false
    }

    override fun F(size: Int): Int {
        return T.h(this, q!!, size)
    }

    fun F1(modifierNode: w_2) {
        // Passing the node that is already installed skips the kind check.
        if (modifierNode != T && (modifierNode.M().Q0() and 0x200) != 0) {
            throw ClassCastException()
        }
        T = modifierNode
    }

    override fun M(size: Int): Int {
        return T.c(this, q!!, size)
    }

    override fun Q(constraints: Long): v2.d1_2 {
        // The order matters: q0 receives the constraints first, then T.g's result is handed to w1,
        // and only then does n1 run.
        q0(constraints)
        w1(T.g(this, q!!, constraints))
        n1()
        return this
    }

    override fun Y0() {
        if (U == null) {
            U = x_2(this)
        }
    }

    override fun b1(): o0_2? {
        return U
    }

    override fun c(size: Int): Int {
        return T.d(this, q!!, size)
    }

    override fun d1(): x1.p_2 {
        return T.M()
    }

    /**
     * The two placement overloads differ only in whether t1 receives a layer or a layer block;
     * both finish with E1.
     */
    override fun j0(position: Long, zIndex: Float, layer: h2.b_2) {
        t1(position, zIndex, null, layer)
        E1()
    }

    override fun k0(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) {
        t1(position, zIndex, layerBlock, null)
        E1()
    }

    override fun s1(canvas: e2.t_2, layer: h2.b_2?) {
        q!!.W0(canvas, layer)
        if ((i0_2.a(p) as y2.v_2).showLayoutBounds) {
            val wrapped = q
            // outline the bounds when they differ in size or position from the wrapped ones
            if (wrapped != null && (!w3.l.a(d, wrapped.d) || !w3.j_2.b(wrapped.A, 0L))) {
                // The high 32 bits of d give the right edge and the low 32 bits give the bottom
                // edge. A 100×40 size yields the rectangle 0.5, 0.5, 99.5, 39.5.
                val size = d
                canvas.t(
                    0.5f,
                    0.5f,
                    (size shr 32).toInt() - 0.5f,
                    (size and 0xffffffffL).toInt() - 0.5f,
                    V
                )
            }
        }
    }

    override fun u0(alignmentLine: v2.k_2): Int {
        val holder: o0_2? = U
        if (holder != null) {
            val table = holder.u
            val index = table.d(alignmentLine)
            // A negative index means the line is not in the table, and Int.MIN_VALUE is returned
            // as the "absent" value.
            if (index >= 0) {
                return table.c[index]
            }
            return Int.MIN_VALUE
        }
        // Used only when U has not been created.
        return n_2.c(this, alignmentLine)
    }

    override fun x(size: Int): Int {
        return T.e(this, q!!, size)
    }

    companion object {
        @JvmField
        val V: e2.h_2 = e2.c0_2.h().apply {
            e(e2.v_2.f)
            k(1.0f)
            l(
                1
            )
        }
    }
}
