/*
 * Content lambda with untyped parameters that casts the second to a Boolean and the third to a
 * Composer. It then emits one of two h0.t_2.a calls, and both modifiers end in a
 * FeedbackPlaceholderColor background on RectangleShape.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer

internal object AnimatedVisibilityContent : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        val scope = p1 as y.k_2
        val targetState = p2 as Boolean
        val composer = p3 as Composer
        val changed = p4 as Int
        val shape = androidx.compose.ui.graphics.RectangleShape
        // Each branch sits in its own replaceable group with a different constant, and passes 0 or
        // 6 as the last argument.
        if (targetState) {
            val composerImpl = composer as Composer
            composerImpl.startReplaceableGroup(487528290)
            h0.t_2.a((h0.n2_2.c(h0.n2_2.n(b2.i_2.b(h0.c_2.A(androidx.compose.ui.Modifier, 48f), p0.f_2.a(38f)), 136f), 72f)).background(FeedbackPlaceholderColor, shape), composerImpl, 0)
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceableGroup(487528618)
            h0.t_2.a(h0.n2_2.c.background(FeedbackPlaceholderColor, shape), composerImpl, 6)
            composerImpl.endReplaceGroup()
        }
        return Unit
    }
}
