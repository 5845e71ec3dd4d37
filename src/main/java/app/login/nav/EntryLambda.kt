package app.login.nav

import androidx.navigation.NavBackStackEntry

/**
 * Back action of the work-in-progress screen (kind 0), or the lazily created
 * SavedStateHandle of the back stack entry (any other kind).
 */
class EntryLambda(
    @JvmField val entry: NavBackStackEntry,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 runs the back action and yields its Unit result. Any other kind yields the entry's
     * SavedStateHandle.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> LoginNavigation.handleLoginFrom(entry)
            // The entry checks that it is on the back stack and not destroyed before the handle is read.
            else -> entry.savedStateHandle
        }
}
