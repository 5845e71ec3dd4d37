package app.catalog.ui

import commonresources.CommonDrawables

import app.ui.core.h2_2
import app.ui.core.j2_2
import app.ui.core.k2_2
import app.ui.core.l0_2
import app.ui.core.n2_2
import app.ui.core.n_2
import app.ui.core.v2_2

import app.core.p_2
import app.core.u_2
import app.core.v1_2

import storeresources.StoreStrings

import text.AppText

import theme.AppTheme

import app.combinators.q_2

object ButtonItems {

    /**
     * The lambda is wrapped once at object init, so all callers share one instance.
     */
    var labelFactory: Function3<k2_2, p_2, Int, Unit> =
        r1.d_2({ scope: k2_2, composer: p_2, changed: Int -> scope.TextButtonPreview(composer, changed) }, false, -2131905235)
        private set

    @Suppress("unused")
    private var buttonFactory: Function2<p_2, Int, Unit> =
        r1.d_2({ composer: p_2, changed: Int -> ButtonIcon(composer, changed) }, false, -1468844965)

    private fun ButtonIcon(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 3) != 2)) {
            SkeletonBlock(n2_2.c(n2_2.a, 40f), null, u, 6, 2)
        } else {
            u.X()
        }
    }

    // Icon followed by a label, laid out as a row inside the text button.
    private fun k2_2.TextButtonPreview(composer: p_2, changed: Int) {
        var dirty = changed
        // The receiver scope is the only tracked input. Its state goes in bits 1-2: 4 if it
        // differs from the last pass, 2 if it is equal.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as u_2).g(this)) 4 else 2)
        }
        val u = composer as u_2
        // The pass is skipped only when dirty masked with 0x13 equals 18 (bits 1 and 4 set, bit 0
        // clear).
        if (u.U(dirty and 1, (dirty and 0x13) != 18)) {
            val fillWidth: l0_2 = n2_2.a
            val centerVertically: x1.h_2 = x1.c_2.l
            val modifier: q_2 = this.b(centerVertically, fillWidth)
            val measurePolicy: j2_2 = h2_2.a(n_2.a, x1.c_2.k, u, 0)
            val compositeKeyHash = u.T.hashCode()
            val localMap: v1_2 = u.m()
            val materialized: q_2 = x1.a_2.c(u, modifier)
            val factory: x2.f_2 = x2.g_2.b
            u.i0()
            if (u.S) {
                u.l(factory)
            } else {
                u.s0()
            }
            j1.j_2.H(u, measurePolicy, x2.g_2.f)
            j1.j_2.H(u, localMap, x2.g_2.e)
            j1.j_2.w(u, compositeKeyHash, x2.g_2.g)
            j1.j_2.D(u, x2.g_2.h)
            j1.j_2.H(u, materialized, x2.g_2.d)
            // Only the first of the four offsets, 12, is given; mask 14 marks the other three as
            // defaulted. The icon size is then 24.
            val iconModifier: q_2 = n2_2.j(h0.c_2.E(v2_2(centerVertically), 12f, 0.0f, 0.0f, 0.0f, 14), 24f)
            val painter: j2.b_2 = com.bumptech.glide.c_2.o0(CommonDrawables.textButtonIcon(), u, 0)
            val theme = AppTheme
            val themeFlags = AppTheme.flags
            val tint = theme.colors(u, themeFlags).accent()
            // The icon tint uses the same accent as the label below, so icon and text stay the
            // same colour when the theme changes.
            b0.p_2.c(painter, null, iconModifier, null, null, 0.0f, e2.n_2(tint, 5), u, 56, 56)
            // The label also sets only its first offset, 8, with the same mask 14.
            val labelModifier: q_2 = h0.c_2.E(v2_2(centerVertically), 8f, 0.0f, 0.0f, 0.0f, 14)
            val label = com.bumptech.glide.d_2.x0(u, StoreStrings.textButtonLabel)
            val labelColor = theme.colors(u, themeFlags).accent()
            AppText(labelModifier, label, theme.typography(u, themeFlags).button(), t3.k_2(1), 0, 0, labelColor, 0, false, null, null, u, 0, 0, 1968)
            // This closes the row node opened by i0; it must pair with it.
            u.r(true)
        } else {
            u.X()
        }
    }
}
