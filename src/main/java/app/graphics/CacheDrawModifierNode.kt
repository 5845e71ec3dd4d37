package app.graphics

import sa.t_2

import ui.layout.h0_2
import ui.layout.h1_2

/**
 * Draw modifier node that keeps the draw result built by [drawBlock] in [cache] until it is
 * invalidated.
 *
 * @property cache [e_2] that holds the cached draw result
 * @property drawBlock Block that builds the draw result inside [cache].
 */
class CacheDrawModifierNode(
    val cache: e_2,
    var drawBlock: Function1<Any?, Any?>
) : x1.p_2(),
    h1_2,
    b_2,
    x2.m {
    var cacheValid: Boolean = false

    init {
        // The cache keeps a back-reference to this node.
        cache.b = this
    }

    override fun b(): w3.c_2 = x2.n_2.u(this).A

    override fun getLayoutDirection(): w3.m = x2.n_2.u(this).B

    override fun f(): Long = t_2.L(x2.n_2.s(this, 4).d)

    override fun D() {
        // Invalidate the whole thing
        invalidateDrawing()
    }

    override fun Q() {
        // Invalidate the whole thing
        invalidateDrawing()
    }

    override fun Z0() {
        super.Z0()
    }

    override fun a() {
        // Invalidate the whole thing
        invalidateDrawing()
    }

    override fun a1() {
        super.a1()
        invalidateDrawing()
    }

    override fun k0() {
        invalidateDrawing()
    }

    /**
     * The flag and the stored result are cleared together, so the next p0 rebuilds instead of
     * reusing a stale result.
     */
    fun invalidateDrawing() {
        cacheValid = false
        cache.c = null
        x2.n_2.l(this)
    }

    override fun p0(drawScope: h0_2) {
        // Rebuilds the cached draw result when it has been invalidated.
        if (!cacheValid) {
            cache.c = null

            x2.n_2.q(this, DispatchLambda(0, this, cache))

            // The draw block must set cache.c. If it stays null, this throws a clear error instead
            // of a NullPointerException below.
            if (cache.c == null) {
                throw v20.c_2.h(
                    "DrawResult not defined, did you forget to call onDraw?"
                )
            }
            // Set only once a result exists, so a throw above leaves the cache invalid for the
            // next draw.
            cacheValid = true
        }
        cache.c!!.b.invoke(drawScope)
    }
}
