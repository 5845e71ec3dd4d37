/*
 * Runs the event only if at least 300 ms passed since the previous call, suppressed calls
 * included.
 */
package app.collapsible

import android.os.SystemClock

internal class Debouncer : Debounce {

    private var lastClickTime = 0L

    override fun debounce(event: () -> Unit) {
        if (elapsedRealtime() - lastClickTime >= 300) event()
        lastClickTime = elapsedRealtime()
    }

    private fun elapsedRealtime() = SystemClock.elapsedRealtime()
}
