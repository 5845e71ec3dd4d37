/*
 * Tells whether this process's name, found by its pid among ActivityManager's running processes,
 * starts with the given process name, ignoring case.
 */
package app.core3

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.util.Locale

/**
 * Checks that process is current
 *
 * @return TRUE if process is CURRENT
 */
fun Context.isCurrentProcess(process: ProcessNamed): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val runningAppProcesses = manager?.runningAppProcesses

    runningAppProcesses?.forEach { processInfo ->
        if (processInfo.pid == Process.myPid()) {
            return processInfo.processName.lowercase(Locale.getDefault()).startsWith(
                process.processName.lowercase(Locale.getDefault()),
                false
            )
        }
    }
    // Also reached when the service or its list is null, or when no entry has this pid.
    return false
}
