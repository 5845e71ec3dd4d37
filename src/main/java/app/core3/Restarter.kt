package app.core3

import android.content.Context

/**
 * Restarts the app from its launcher activity.
 */
interface Restarter {
    fun restart(context: Context)
}
