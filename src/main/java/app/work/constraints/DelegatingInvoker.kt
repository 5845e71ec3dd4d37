/*
 * Packs several zero-argument callbacks into one Function0 class. The tag picks which call runs,
 * and the three untyped fields are cast to that call's argument types. Tag 0 unregisters a network
 * callback, tags 1 and 2 forward to onClearClick and toggleDropdown, and any other tag goes to
 * invokeCountString.
 */
package app.work.constraints

import android.net.ConnectivityManager
import app.cooking.invokeCountString
import app.dropdown.DropdownState
import app.recipe.details.Preparation
import app.search2.onClearClick
import app.shoppinglist.addition.toggleDropdown
import c2.m
import c2.y_2
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import ra.x_2
import rc.o_2

/**
 * The field names fit tag 0 only; for other tags they just hold the first, second and third
 * arguments.
 */
class DelegatingInvoker(
    @JvmField val wrapper: Any?,
    @JvmField val connectivityManager: Any?,
    @JvmField val closure: Any?,
    @JvmField val tag: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (tag) {
            0 -> {
                // If a field does not match its tag's expected type, the cast throws
                // ClassCastException.
                val callbackData = wrapper as Ref.BooleanRef
                val cm = connectivityManager as ConnectivityManager
                val monitor = closure as o_2

                // Only unregister a callback that was actually registered
                if (callbackData.element) {
                    x_2.d().a(TAG, "NetworkRequestConstraintController unregister callback")
                    cm.unregisterNetworkCallback(monitor)
                }
                // Tag 0 returns Unit; the other branches return whatever their target returns.
                Unit
            }

            1 -> onClearClick(wrapper as m, connectivityManager as Function0<Any?>, closure as y_2)
            2 -> toggleDropdown(wrapper as MutableState<Any?>, connectivityManager as Function1<Any?, Any?>, closure as DropdownState)
            else -> invokeCountString(wrapper as Function2<Any?, Any?, Any?>, connectivityManager as Preparation, closure as String)
        }
    }
}
