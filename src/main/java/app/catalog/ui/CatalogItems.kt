package app.catalog.ui

import app.ui.core.t_2

import app.core.p_2
import app.core.u_2
import app.core.v1_2

import app.compose.runtime.o0_2

import app.combinators.n_2
import app.combinators.q_2

object CatalogItems {

    /**
     * The lambda is wrapped once when the object initialises, so every caller shares the same
     * instance.
     */
    var itemFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CatalogItemImpl(composer, changed) }, false, 1545911189)
        private set

    var placeholderFactory: Function3<k0.k_2, p_2, Int, Unit> =
        r1.d_2({ scope: k0.k_2, composer: p_2, changed: Int -> scope.CatalogItemPlaceholderImpl(composer, changed) }, false, -2144805447)
        private set

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CatalogItemImpl(composer: p_2, changed: Int) {
        val u = composer as u_2
        // The body runs unless changed masked with 0x11 equals 16 and bit 0 does not force a pass.
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            val modifier: q_2 = h0.c_2.E(n_2.a, 0.0f, 32f, 0.0f, 0.0f, 13)
            val measurePolicy: o0_2 = t_2.d(x1.c_2.b, false)
            val compositeKeyHash = u.T.hashCode()
            val localMap: v1_2 = u.m()
            val materialized: q_2 = x1.a_2.c(u, modifier)
            val factory: x2.f_2 = x2.g_2.b
            // Layout node: created on first composition, reused afterwards.
            u.i0()
            if (u.S) {
                u.l(factory)
            } else {
                u.s0()
            }
            // These setters run on both the create and reuse paths, so a reused node picks up the
            // current policy, locals, key hash and modifier.
            j1.j_2.H(u, measurePolicy, x2.g_2.f)
            j1.j_2.H(u, localMap, x2.g_2.e)
            j1.j_2.w(u, compositeKeyHash, x2.g_2.g)
            j1.j_2.D(u, x2.g_2.h)
            j1.j_2.H(u, materialized, x2.g_2.d)
            CatalogLoader(u, 0)
            // This closes the node opened by i0. Every i0 needs this matching call, or later slots
            // fall out of step.
            u.r(true)
        } else {
            u.X()
        }
    }

    @Suppress("UnusedReceiverParameter")
    private fun k0.k_2.CatalogItemPlaceholderImpl(composer: p_2, changed: Int) {
        val u = composer as u_2
        if (u.U(changed and 1, (changed and 0x11) != 16)) {
            h0.c_2.g(u, n_2.a)
        } else {
            u.X()
        }
    }
}
