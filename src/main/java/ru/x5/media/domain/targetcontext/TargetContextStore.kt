/*
 * Holds one process-wide TargetContextState in a StateFlow exposed read-only as state. initialize
 * launches, at most once, an IO coroutine that reads the app label and version name and fills only
 * the fields still missing. The setters each replace one field through an atomic update, and reset
 * restores the all-empty defaults.
 */
package ru.x5.media.domain.targetcontext

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal object TargetContextStore {

    /**
     * SupervisorJob keeps a failed child from cancelling the whole scope.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    private val lock = Object()

    /** Associated job. */
    @Volatile
    private var job: Job? = null

    private val stateFlow = MutableStateFlow(TargetContextState())

    val state: StateFlow<TargetContextState> = stateFlow

    /**
     * The lock and null check let concurrent first calls start only one job; later calls, even
     * after reset, do nothing.
     */
    internal fun initialize(context: Context) = synchronized(lock) {
        if (job == null) {
            job = scope.launch {
                setAppName(context)
            }
        }
    }

    internal fun reset() {
        stateFlow.value = TargetContextState()
    }

    /** Fills in the application name and version only where they are still missing. */
    private fun setAppName(context: Context) {
        // Skips the lookups when both values are already present.
        if (stateFlow.value.appName == null || stateFlow.value.appVersion == null) {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val appName = try {
                val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)
                packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: Exception) {
                null
            }
            val appVersion = try {
                // API 33 added the PackageInfoFlags overload; older versions take int flags.
                if (Build.VERSION.SDK_INT >= 33) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L)).versionName
                } else {
                    packageManager.getPackageInfo(packageName, 0).versionName
                }
            } catch (e: Exception) {
                null
            }
            // Merging with ?: inside update keeps values already present, so an existing appName
            // stays while a missing appVersion is filled.
            if (appName != null || appVersion != null) {
                stateFlow.update { current ->
                    current.copy(
                        appName = current.appName ?: appName,
                        appVersion = current.appVersion ?: appVersion
                    )
                }
            }
        }
    }

    internal fun setAdditionalParams(params: Map<String, String>) = stateFlow.update {
        it.copy(
            additionalParams = params
        )
    }

    internal fun setUserProfileId(v: String) = stateFlow.update {
        it.copy(
            userProfileId = v
        )
    }
}
