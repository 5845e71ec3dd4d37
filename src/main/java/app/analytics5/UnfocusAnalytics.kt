/*
 * Contract for reporting that the app lost focus, given the time of the previous open, which may
 * be null.
 */
package app.analytics5

import android.icu.util.Calendar

interface UnfocusAnalytics {
    fun trackUnfocus(previousOpenTimeInMillis: Calendar?)
}
