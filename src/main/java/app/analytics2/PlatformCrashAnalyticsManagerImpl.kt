/*
 * Combines two loggers behind one object: key-value and route logging go to the crash log
 * reporter, and named values go to the platform logger. Initialization requests the Firebase
 * installation id asynchronously. A separate suspend call reads the advertising id off the main
 * thread. Both ids are logged through log, under "fid" and "gaid".
 */
package app.analytics2

import android.content.Context
import app.analytics7.Logger2 as Logger
import app.eventlog.EventLogger as CrashlyticsManager
import app.eventlog.EventLogReporter as CrashlyticsManagerImpl
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class PlatformCrashAnalyticsManagerImpl(
    platformAnalyticsManager: Logger,
    crashlyticsManagerImpl: CrashlyticsManagerImpl,
) : ServiceInitializer, CrashlyticsManager, Logger {

    // Requests the Firebase installation id and hands it to saveFid once the task completes.
    private fun fetchFid(saveFid: (String) -> Unit) {
        (FirebaseApp.getInstance()
            .get(FirebaseInstallationsApi::class.java) as FirebaseInstallationsApi)
            .id
            .addOnCompleteListener { task -> saveFidResult(saveFid, this, task) }
    }

    companion object {
        /**
         * Runs when the fid task completes. When task.isSuccessful is false, saveFid is never called and
         * nothing is logged.
         */
        private fun saveFidResult(
            saveFid: (String) -> Unit,
            manager: PlatformCrashAnalyticsManagerImpl,
            task: Task<*>,
        ) {
            if (task.isSuccessful) {
                // A null result reaches saveFid as an empty string, while log below still receives
                // the null.
                saveFid.invoke(task.result as String? ?: "")
                manager.log("fid", task.result as String?)
            }
        }
    }

    /**
     * The constructor arguments are kept in fields: crashlyticsManager backs logValue and
     * logRoute, and platformAnalyticsManager backs log.
     */
    private val crashlyticsManager: CrashlyticsManagerImpl = crashlyticsManagerImpl
    private val platformAnalyticsManager: Logger = platformAnalyticsManager

    override fun logValue(key: String, value: String) {
        crashlyticsManager.logValue(key, value)
    }

    override fun log(name: String, value: String?) {
        platformAnalyticsManager.log(name, value)
    }

    override fun initialize(applicationContext: Context, androidId: String, saveFid: (String) -> Unit) {
        // Returns as soon as the request is made, and saveFid runs later when the task completes.
        fetchFid(saveFid)
    }

    override suspend fun initAdvertisingId(context: Context) {
        // getAdvertisingIdInfo blocks, so it runs on the IO dispatcher and its result comes back
        // to the caller's context.
        val advertId = withContext(Dispatchers.IO) {
            var advertisingId: String? = null
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = adInfo.id
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            advertisingId
        }
        // Runs even when the lookup failed, so "gaid" may be logged with a null value.
        log("gaid", advertId)
    }

    override fun logRoute(route: String) {
        return crashlyticsManager.logRoute(route)
    }
}
