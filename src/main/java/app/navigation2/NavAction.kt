/*
 * Models each navigation request as an immutable value. The dispatching side can then hold
 * requests until a NavController is available to apply them. The variants that read state return
 * their result through a callback instead of a return value.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavOptions

/**
 * One navigation request queued by NavDispatcher and applied to the NavController by FdNavigator.
 */
sealed class NavAction {
    /**
     * route may be null, and Parcelable arguments travel as a map from key to value next to the
     * NavOptions.
     */
    data class NavigateWithArgs(
        val route: String?,
        val parcelableArguments: Map<String, Parcelable>,
        val navOptions: NavOptions,
    ) : NavAction()

    data class NavigateGraph(val route: String) : NavAction()

    data class NavigateChain(
        val chain: List<String>,
        val restoreState: Boolean,
        val singleTop: Boolean,
    ) : NavAction()

    data class NavigateSingleTop(val route: String) : NavAction()

    data class PopBackStack(val route: String?, val inclusive: Boolean) : NavAction()

    /**
     * The callback is nullable here and in the saved-state getters, but SelectStartGraph requires
     * one.
     */
    data class WithCurrentEntry(val callback: ((Any?) -> Unit)?) : NavAction()

    data class GetSavedState(val key: String, val callback: ((Any?) -> Unit)?) : NavAction()

    data class SetSavedState(val key: String, val value: Any?) : NavAction()

    data class GetCurrentSavedState(val key: String, val callback: ((Any?) -> Unit)?) : NavAction()

    data class SetCurrentSavedState(val key: String, val value: Any?) : NavAction()

    data class GetBackStackSavedState(val key: String, val callback: ((Any?) -> Unit)?) : NavAction()

    data class SelectStartGraph(val callback: (Any?) -> Unit) : NavAction()
}
