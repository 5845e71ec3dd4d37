/*
 * Starts AppMetrica and MyTracker on the calling thread at startup. It then fetches device and
 * service identifiers on an IO coroutine and stores them in AppPreferences. MyTracker attribution
 * results become deeplink launches of MainActivity. The AppMetrica client id is obtained by
 * suspending on its startup-params callback, and it is also handed to AdSdk. The background steps
 * run in order inside one runCatching, so a failure at any step silently skips the ones after it.
 */
package ru.x5.food.initializers

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.startup.Initializer
import app.analytics2.ServiceInitializer
import app.ids.AppMetricaId
import app.ids.MyTrackerInstanceId
import app.ids.ServiceClientId
import app.settings2.AppPreferences
import com.my.tracker.MyTracker
import com.my.tracker.MyTrackerAttribution
import kotlinx.coroutines.SupervisorJob
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.StartupParamsCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.java.KoinJavaComponent
import ru.x5.food.MainActivity
import ru.x5.media.AdSdk

class AnalyticsInitializer : Initializer<Unit> {

    /**
     * This scope belongs to the initializer instance and is separate from the application scope;
     * nothing here cancels it.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun create(context: Context) {
        initAnalytics(context)
    }

    @SuppressLint("HardwareIds")
    fun initAnalytics(context: Context) {
        // Koin must already be started when this runs, because both dependencies are resolved
        // eagerly here.
        val shareActions: AppPreferences = KoinJavaComponent.get(AppPreferences::class.java)
        val serviceInitializer: ServiceInitializer = KoinJavaComponent.get(ServiceInitializer::class.java)

        // @formatter:off
        fun initAppMetrica(context: Context){
            AppMetrica.activate(context, AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build())
        }

        fun launchDeeplink(context: Context, attribution: MyTrackerAttribution){
            val intent = Intent(context, MainActivity::class.java)
            intent.data = Uri.parse(attribution.deeplink)
            // NEW_TASK is needed to start an activity from a non-Activity context; CLEAR_TOP drops
            // any activities above an existing MainActivity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Marks the launch as coming from MyTracker attribution.
            intent.putExtra("from_my_tracker", true)
            context.startActivity(intent)
        }

        fun initMyTracker(context: Context){
            // The tracker config is set before initTracker so that it applies from the start.
            with(MyTracker.getTrackerConfig()) {
                setLaunchTimeout(600)
                setBufferingPeriod(60)
            }
            MyTracker.setAttributionListener { launchDeeplink(context, it) }
            // initTracker takes an Application, so the context passed to initAnalytics must be
            // one, or the cast throws.
            MyTracker.initTracker("YOUR_MYTRACKER_SDK_KEY", context as Application)
        }

        fun initMyTrackerInstanceId(context: Context, shareActions: AppPreferences) {
            // The instance id is read only after initMyTracker has run, which is why this step
            // sits in the launched block.
            val myTrackerInstanceId = MyTracker.getInstanceId(context)
            shareActions.saveMyTrackerInstanceId(MyTrackerInstanceId(myTrackerInstanceId))
        }

        suspend fun initAppMetricaClientId(context: Context, shareActions: AppPreferences) {
            // Suspends the coroutine until StartupParamsCallback2 resumes it with the uuid, or
            // with an empty string on error, so the saved id can be empty.
            val metricaId = suspendCoroutine<String> { continuation ->
                AppMetrica.requestStartupParams(
                    context,
                    StartupParamsCallback2(continuation),
                    emptyList()
                )
            }
            shareActions.saveAppMetricaId(AppMetricaId(metricaId))
            AdSdk.setAdditionalParams(mapOf(
                "appmetrica_id" to metricaId
            ))
        }

        @SuppressLint("HardwareIds")
        fun getAndroidId(context: Context): String? = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        // @formatter:on

        initAppMetrica(context)
        initMyTracker(context)

        scope.launch {
            runCatching {
                val androidId = getAndroidId(context)
                // The callback stores the service client id each time initialize reports one.
                serviceInitializer.initialize(context, androidId ?: "") {
                    shareActions.saveServiceClientId(ServiceClientId(it))
                }
                serviceInitializer.initAdvertisingId(context)
                //get and store myTrackerInstanceId
                initMyTrackerInstanceId(context, shareActions)
                // get and store AppMetrica client id
                initAppMetricaClientId(context, shareActions)
            }
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    /**
     * Bridges AppMetrica's callback API to the suspended coroutine; both outcomes resume it, so
     * the wait never hangs.
     */
    class StartupParamsCallback2(
        private val continuation: Continuation<String>
    ) : StartupParamsCallback {
        override fun onReceive(result: StartupParamsCallback.Result?) {
            // A null result or a missing uuid resumes the coroutine with "".
            continuation.resume(result?.uuid ?: "")
        }

        override fun onRequestError(reason: StartupParamsCallback.Reason, result: StartupParamsCallback.Result?) {
            continuation.resume("")
        }
    }
}
