/*
 * Restarts the app by starting its launcher activity in a cleared task, then exits the current
 * process so the app comes back fresh.
 */
package app.core3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class AppRestarter : Restarter {

    override fun restart(context: Context) {
        val pm: PackageManager = context.packageManager
        val intent = Intent.makeRestartActivityTask(pm.getLaunchIntentForPackage(context.packageName)?.component)
        intent.setPackage(context.packageName)
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
