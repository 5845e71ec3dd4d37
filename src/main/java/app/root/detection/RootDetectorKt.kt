/*
 * Decides whether the device looks rooted by running three checks in order: known su file paths, a
 * which su lookup, and test-keys in the build tags. Each positive check records its finding in one
 * RootedDeviceParams, held in a Ref that the check callbacks share and replace with copies. The
 * collected params are always passed to the tracking callback before the Boolean result returns.
 */
package app.root.detection

import android.os.Build
import app.analytics4.RootedDeviceParams
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref

private val SU_PATHS = arrayOf(
    "/system/app/Superuser.apk",
    "/sbin/su",
    "/system/bin/su",
    "/system/xbin/su",
    "/data/local/xbin/su",
    "/data/local/bin/su",
    "/system/sd/xbin/su",
    "/system/bin/failsafe/su",
    "/data/local/su",
)

fun isDeviceRooted(trackingAnalytics: (RootedDeviceParams) -> Unit): Boolean {
    val params = Ref.ObjectRef<RootedDeviceParams>()
    params.element = RootedDeviceParams()
    // The || chain short-circuits, so only the first positive check runs its marker. For example,
    // if /sbin/su exists, the later checks never run and the other fields stay as the fresh
    // RootedDeviceParams() built them.
    val isRooted = checkSuPaths { path -> params.markSuPathFound(path) } ||
        checkWhichSu(RootCheckAction(params, 0)) ||
        checkTestKeys(RootCheckAction(params, 1))
    trackingAnalytics(params.element)
    return isRooted
}

internal fun Ref.ObjectRef<RootedDeviceParams>.markSuPathFound(path: String) {
    element = element.copy(foundRootFilePath = path)
}

internal fun Ref.ObjectRef<RootedDeviceParams>.markWhichSuFound() {
    element = element.copy(hasRootProcess = true)
}

internal fun Ref.ObjectRef<RootedDeviceParams>.markTestKeysBuild() {
    element = element.copy(hasTestKeys = true)
}

private fun checkSuPaths(action: (String) -> Unit): Boolean {
    // any stops at the first existing path, so only that one path is recorded even if several
    // exist.
    val haveFileFromPackages = SU_PATHS.any { path ->
        val file = File(path)
        val haveFile = file.exists()
        if (haveFile) {
            action(path)
        }
        haveFile
    }
    return haveFileFromPackages
}

private fun checkWhichSu(action: () -> Unit): Boolean {
    var process: Process? = null
    return try {
        // Any failure to start or read the process lands in the catch and counts as not rooted.
        // The finally destroys the process whether or not it succeeded.
        process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
        val `in` = BufferedReader(InputStreamReader(process.getInputStream()))
        val hasSuProcess = `in`.use {
            val suProcess = it.readLine() != null
            if (suProcess) {
                action()
            }
            suProcess
        }
        hasSuProcess
    } catch (e: Exception) {
        false
    } finally {
        if (process != null) {
            process.destroy()
        }
    }
}

private fun checkTestKeys(action: () -> Unit): Boolean {
    val hasTestKeys: Boolean = Build.TAGS?.let { buildTags -> buildTags.contains("test-keys") } == true
    if (hasTestKeys) {
        action()
    }
    return hasTestKeys
}
