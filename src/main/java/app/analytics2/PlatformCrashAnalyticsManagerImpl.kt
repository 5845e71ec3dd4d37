package app.analytics2

import android.content.Context
import app.crashlytics.CrashlyticsManager
import app.crashlytics.CrashlyticsManagerImpl
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlatformCrashAnalyticsManagerImpl(
    platformAnalyticsManager: Logger,
    crashlyticsManagerImpl: CrashlyticsManagerImpl,
) : ServiceInitializer, CrashlyticsManager, Logger {

    // Requests the Firebase installation id and hands it to saveFid once the task completes.
    private fun fetchFid(saveFid: (String) -> Unit) {
        (lh.f_2.c()
            .b(ti.d_2::class.java) as ti.c_2)
            .c()
            .k { task -> saveFidResult(saveFid, this, task) }
    }

    companion object {
        /**
         * Runs when the fid task completes. When task.i() is false, saveFid is never called and
         * nothing is logged.
         */
        private fun saveFidResult(
            saveFid: (String) -> Unit,
            manager: PlatformCrashAnalyticsManagerImpl,
            task: Task<*>,
        ) {
            if (task.i()) {
                // A null result is saved as an empty string but logged below as null.
                saveFid.invoke(task.g() as String? ?: "")
                manager.log("fid", task.g() as String?)
            }
        }
    }

    private val crashlyticsManager: CrashlyticsManagerImpl = crashlyticsManagerImpl
    private val platformAnalyticsManager: Logger = platformAnalyticsManager

    override fun setCustomKey(key: String, value: String) {
        crashlyticsManager.setCustomKey(key, value)
    }

    override fun log(name: String, value: String?) {
        platformAnalyticsManager.log(name, value)
    }

    override fun initialize(applicationContext: Context, androidId: String, saveFid: (String) -> Unit) {
        fetchFid(saveFid)
    }

    override suspend fun initAdvertisingId(context: Context) {
        // getAdvertisingIdInfo blocks, so the lookup runs on Dispatchers.IO rather than on the
        // caller's thread.
        val advertId = withContext(Dispatchers.IO) {
            var advertisingId: String? = null
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = adInfo.id
            } catch (e: de.g_2) {
                e.printStackTrace()
            }
            advertisingId
        }
        log("gaid", advertId)
    }

    override fun logScreen(route: String) {
        return crashlyticsManager.logScreen(route)
    }
}
