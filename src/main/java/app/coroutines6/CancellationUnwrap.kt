/*
 * Declares five separate b1_2 instances built with the same argument, and an extension that strips
 * CancellationException wrappers.
 */
package app.coroutines6

import androidx.fragment.app.b1_2
import java.util.concurrent.CancellationException

@JvmField
public val FIRST_SENTINEL: b1_2 = b1_2(19)

@JvmField
public val SECOND_SENTINEL: b1_2 = b1_2(19)

@JvmField
public val THIRD_SENTINEL: b1_2 = b1_2(19)

@JvmField
public val FOURTH_SENTINEL: b1_2 = b1_2(19)

@JvmField
public val FIFTH_SENTINEL: b1_2 = b1_2(19)

/**
 * A cancellation wrapping an IOException returns the IOException. If a cancellation's cause is
 * null, the receiver is returned.
 */
public fun Throwable.unwrapCancellation(): Throwable {
    var cur: Throwable? = this
    while (cur is CancellationException) {
        // a cancellation that is its own cause would never end the loop
        if (cur == cur.cause) return this
        cur = cur.cause
    }
    return cur ?: this
}
