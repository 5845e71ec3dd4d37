package feedback

import app.core.p_2
import app.core.u_2

internal object AnimatedVisibilityContent : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Arguments must be the scope, a Boolean, the composer and an Int; any other type throws
        // ClassCastException.
        val scope = p1 as y.k_2
        val targetState = p2 as Boolean
        val composer = p3 as p_2
        val changed = p4 as Int
        val shape = e2.c0_2.b
        // Both branches share the placeholder color and shape; only the modifier chain differs.
        if (targetState) {
            val composerImpl = composer as u_2
            composerImpl.f0(487528290)
            h0.t_2.a(b0.p_2.h(h0.n2_2.c(h0.n2_2.n(b2.i_2.b(h0.c_2.A(x1.n_2.a, 48f), p0.f_2.a(38f)), 136f), 72f), FeedbackPlaceholderColor, shape), composerImpl, 0)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as u_2
            composerImpl.f0(487528618)
            h0.t_2.a(b0.p_2.h(h0.n2_2.c, FeedbackPlaceholderColor, shape), composerImpl, 6)
            composerImpl.r(false)
        }
        return Unit
    }
}
