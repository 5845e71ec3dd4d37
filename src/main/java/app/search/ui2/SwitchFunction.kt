/*
 * Implements one function value for many call sites. kind, fixed at construction, picks which
 * branch of invoke runs, and each branch casts the argument to its expected type and forwards it.
 * Kind 0 is the default filter callback remembered by SearchFilterChipsRow and ends in a no-op.
 */
package app.search.ui2

import app.flow.p_2
import app.flow.r_2
import cartui.CartCheckout
import cartui.CartItems
import cartui.CartSummary
import filter.MaterialTypeFilter
import ru.x5.feature_store_cart.mvi.StoreCartState

// Several single-argument lambdas merged into one class; `kind` selects the body.
class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each cast throws when the argument is null or of another type. Branches that only cast, such
     * as kind 7, return Unit after the check.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> SearchFilterChips.ignoreMaterialTypeFilter(p1 as MaterialTypeFilter)
            1 -> HomeItems.onFlagChange(p1 as Boolean)
            2 -> HomeItems.onTextChange(p1 as String)
            3 -> CartSummary.handleState(p1 as StoreCartState)
            4 -> CartItems.handleState(p1 as StoreCartState)
            5 -> CartCheckout.handleState(p1 as StoreCartState)
            6 -> {
                val config = p1 as um.c_2
                an.s_2.a
                config.f.g(hn.e_2.j, p_2(3, 0, null))
                val pipeline = config.g
                val phase = `in`.b_2.k
                pipeline.g(phase, r_2(config, null))
                pipeline.g(phase, p_2(3, 1, null))
                Unit
            }

            7 -> {
                p1 as xm.g_2
                Unit
            }

            8 -> Unit

            9 -> um0.c_2.l(p1 as tm0.g_2)
            10 -> um0.f_2.g(p1 as nm0.a_2)
            11 -> um0.f_2.i(p1 as nm0.a_2)
            12 -> um0.k_2.c(p1 as Int)
            13 -> um0.k_2.a(p1 as Int)
            14 -> um0.n_2.t(p1 as nm0.a_2)
            15 -> um0.n_2.e(p1 as nm0.a_2)
            16 -> um0.n_2.s(p1 as nm0.a_2)
            17 -> um0.n_2.v(p1 as nm0.a_2)
            18 -> um0.r_2.o(p1 as nm0.a_2)
            19 -> um0.r_2.r(p1 as nm0.a_2)
            20 -> um0.r_2.s(p1 as nm0.a_2)
            21 -> um0.r_2.g(p1 as nm0.a_2)
            22 -> um0.r_2.w(p1 as nm0.a_2)
            23 -> um0.r_2.t(p1 as nm0.a_2)
            24 -> um0.r_2.j(p1 as nm0.a_2)
            25 -> um0.r_2.e(p1 as nm0.a_2)
            26 -> {
                val sequence = p1 as up.l<*>
                sequence.iterator()
            }

            // Kind 27 returns true exactly when the argument is null, with no cast.
            27 -> p1 == null
            28 -> {
                val entry = p1 as ur.g_2
                ur.e_2.g
                rs.a_2.b(entry.a)
            }

            else -> {
                p1 as ur.g_2
                true
            }
        }
    }
}
