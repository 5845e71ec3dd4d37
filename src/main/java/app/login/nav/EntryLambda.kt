package app.login.nav

import analytics.bridge.a0_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.q_2
import preferences.storage.j_2

/**
 * Back action of the work-in-progress screen (kind 0), or the lazily created
 * SavedStateHandle of the back stack entry (any other kind).
 */
class EntryLambda(
    @JvmField val entry: j_2,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 runs the back action and yields its Unit result. Any other kind yields field b of the
     * h9.b_2 looked up for this entry.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> LoginNavigation.handleLoginFrom(entry)
            else -> {
                val state = entry.i
                // The entry must have been added to the back stack before its SavedStateHandle is
                // read.
                if (!state.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                // Once the entry's lifecycle is DESTROYED, the handle can no longer be read. Both
                // checks run before the a0_2.g lookup.
                if (state.j.c == q_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                (a0_2.g(state.a_6, state.m.value as d1_2, 4).a(h9.b_2::class) as h9.b_2).b
            }
        }
}
