package app.rating2

// Color value that means no background should be drawn.
private const val UNSPECIFIED_COLOR = 16L

// Packed offset whose two components are both NaN.
private const val UNSPECIFIED_OFFSET = 9205357640488583168L

// Exponent bits of each of the two packed floats.
private const val EXPONENT_BITS = 0x7f8000007f800000L

// 0x8000000080000000: the sign bit of each of the two packed floats.
private const val SIGN_BITS = -0x7fffffff80000000L

class HazeDrawAction(
    @JvmField val source: ProductItem,
    @JvmField val alpha: Float,
    @JvmField val size: Long,
) : (g2.e_2) -> Unit {
    override fun invoke(drawScope: g2.e_2) {
        val color = source.color
        if (color != UNSPECIFIED_COLOR) {
            g2.e_2.J(drawScope, color, 0L, 0.0f, 0, 126)
        }
        val drawContext = drawScope.w0()
        val previousSize = drawContext.s()
        drawContext.p().l()
        try {
            (drawContext.c as e0.b_2).m(0L, alpha, alpha)
            val offset = d2.b_2.g(size, source.offset)
            drawScope.translated(offset) {
                for (area in source.decodedBreadcrumbs) {
                    // Fails fast instead of drawing a content area into itself.
                    require(!area.isContentDrawing) {
                        "Modifier.haze nodes can not draw Modifier.hazeChild nodes. This should not happen if you are providing correct values for zIndex on Modifier.haze. Alternatively you can use can `canDrawArea` to to filter out parent areas."
                    }
                    // Bounds are read so that drawing does not register a state dependency.
                    val bounds = withoutReadObservation { area.bounds }
                    drawScope.translated(if (isSpecified(bounds)) bounds else 0L) {
                        drawScope.drawWithSelection(area.selection)
                    }
                }
            }
        } finally {
            // Runs even when require throws, so the value read into previousSize is always put
            // back.
            a00.h0_2.z(drawContext, previousSize)
        }
    }

    // Draws the layer only if it is not released and has a positive width and height.
    private fun g2.e_2.drawWithSelection(selection: h2.b_2?) {
        selection?.takeUnless {
            it.s
        }?.takeIf {
            (it.u shr 32).toInt() > 0 && (it.u and 0xffffffffL).toInt() > 0
        }?.let { validSelection ->
            bi.t1_2.s(this, validSelection)
        }
    }
}

// Runs the block translated by the packed offset, or untranslated when the offset is zero or not finite.
private inline fun g2.e_2.translated(offset: Long, block: () -> Unit) {
    // A zero offset skips both translate calls, since they would cancel out.
    if (isFinite(offset) && !d2.b_2.c(offset, 0L)) {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits((offset and 0xffffffffL).toInt())
        (w0().c as e0.b_2).n(x, y)
        // The reverse translation runs in finally, so a throwing block cannot leave the canvas
        // shifted.
        try {
            block()
        } finally {
            (w0().c as e0.b_2).n(-x, -y)
        }
    } else {
        block()
    }
}

// Reads state without notifying the current snapshot's read observer.
private inline fun <T> withoutReadObservation(block: () -> T): T {
    val snapshot = v1.q_2.f()
    val readObserver = snapshot?.e()
    val previous = v1.q_2.k(snapshot)
    try {
        return block()
    } finally {
        v1.q_2.n(snapshot, previous, readObserver)
    }
}

// True when neither packed float has an all-ones exponent (infinite or NaN).
private fun isFinite(packed: Long): Boolean =
    ((((packed and EXPONENT_BITS) xor EXPONENT_BITS) - 4294967297L) and SIGN_BITS) == 0L

/**
 * Sign bits are masked off, so a NaN pair with either sign counts as unspecified.
 */
private fun isSpecified(packed: Long): Boolean =
    (packed and 0x7fffffff7fffffffL) != UNSPECIFIED_OFFSET
