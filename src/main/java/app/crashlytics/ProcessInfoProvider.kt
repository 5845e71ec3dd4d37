/*
 * Reports which of the app's processes the code is running in, and filters Crashlytics-tagged
 * logging. findCurrentProcess takes the list built by listProcesses and picks the entry whose b
 * equals the current pid. When no entry matches, it builds a fallback record from the current name
 * and pid. Each log helper calls isLoggable first, so levels below INFO reach logcat only when the
 * tag is enabled.
 */
package app.crashlytics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import bi.c2_2
import bi.y0_2
import bi.z0_2

class ProcessInfoProvider {

    @Suppress("DEPRECATION")
    fun findCurrentProcess(context: Context): c2_2 {
        val currentPid = Process.myPid()
        val validProcesses = listProcesses(context)

        return validProcesses.find { (it as z0_2).b == currentPid }
            ?: run {
                // Not among the running processes: describe the current one by name and pid only.
                val oldBrokenProcessName = if (Build.VERSION.SDK_INT > 33) {
                    Process.myProcessName()!!
                } else {
                    Application.getProcessName() ?: ""
                }

                y0_2().apply {
                    a = oldBrokenProcessName
                    b = currentPid
                    e = (e.toInt() or 1).toByte()
                    c = 0
                    d = false
                    e = (e.toInt() or 2 or 4).toByte()
                }.a()
            }
    }

    fun logDebug(message: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String?, cause: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, cause)
        }
    }

    /**
     * INFO and above always pass. For example, DEBUG (3) is below INFO (4), so it passes only when
     * Log.isLoggable enables DEBUG for the tag.
     */
    fun isLoggable(level: Int): Boolean {
        return level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level)
    }

    companion object {
        @JvmField
        val instance = ProcessInfoProvider()

        @JvmField
        val fallbackInstance = ProcessInfoProvider()

        @JvmStatic
        fun listProcesses(context: Context): ArrayList<c2_2> {
            // Only processes with this uid are kept. A missing ActivityManager or a null process
            // list gives an empty result rather than an error.
            val myUid = context.applicationInfo.uid
            val myProcessName = context.applicationInfo.processName

            val myProcesses =
                ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                    ?.runningAppProcesses
                    ?: emptyList())
                    .filterNotNull()
                    .filter { it.uid == myUid }

            return ArrayList(
                myProcesses.map { process ->
                    val processName = process.processName
                        ?: throw NullPointerException("Null processName")
                    y0_2().apply {
                        a = processName
                        b = process.pid
                        e = (e.toInt() or 1).toByte()
                        c = process.importance
                        e = (e.toInt() or 2).toByte()
                        d = processName == myProcessName
                        e = (e.toInt() or 4).toByte()
                    }.a()
                },
            )
        }
    }
}
