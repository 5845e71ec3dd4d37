package app.work.constraints

import android.net.ConnectivityManager
import app.cooking.invokeCountString
import app.dropdown.DropdownState
import app.recipe.details.Preparation
import app.search2.onClearClick
import app.shoppinglist.addition.toggleDropdown
import c2.m
import c2.y_2
import app.core.g1_2
import kotlin.jvm.internal.Ref
import ra.x_2
import rc.o_2

/**
 * One invoke body shared by several call sites: tag picks the branch and fixes how the three
 * untyped fields are cast. A mismatched tag fails with ClassCastException, and any tag above 2
 * falls to the last branch.
 */
class DelegatingInvoker(
    @JvmField val wrapper: Any?,
    @JvmField val connectivityManager: Any?,
    @JvmField val closure: Any?,
    @JvmField val tag: Int
) : mp.a_2 {

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                val callbackData = wrapper as Ref.BooleanRef
                val cm = connectivityManager as ConnectivityManager
                val monitor = closure as o_2

                // Only unregister a callback that was actually registered
                if (callbackData.element) {
                    x_2.d().a(TAG, "NetworkRequestConstraintController unregister callback")
                    cm.unregisterNetworkCallback(monitor)
                }
                // Returns Unit whether or not a callback was unregistered.
                Unit
            }

            1 -> onClearClick(wrapper as m, connectivityManager as mp.a_2, closure as y_2)
            2 -> toggleDropdown(wrapper as g1_2, connectivityManager as mp.d_2, closure as DropdownState)
            else -> invokeCountString(wrapper as mp.f_2, connectivityManager as Preparation, closure as String)
        }
    }
}
