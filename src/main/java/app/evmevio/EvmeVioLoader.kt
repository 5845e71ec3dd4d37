package app.evmevio

import sdk.VkVideoSdk
import app.dispatch2.TaskRunnable
import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import com.google.android.gms.internal.measurement.k5_2
import http.CallFactory
import http.OkHttpClientBuilder
import net.landevex.GzipDecodingInterceptor
import app.evmevio.view.VideoCallback
import httputil.Timeouts
import headers.HeadersInterceptor
import mainthread.MainThreadHandler
import repository.VideoRepository
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class EvmeVioLoader internal constructor(
    context: Context,
    private val listener: Breadcrumb
) {
    private val cache = MainThreadHandler(null)

    private val repository: VideoRepository

    private var pendingRequest: Future<*>? = null

    init {

        // Both checks throw IllegalStateException before any client is built, so a loader can only
        // be created once the SDK has an app ID and a non-blank token.
        check(VkVideoSdk.appId != -1) {  "You need to call VkVideoSdk.init first" }
        check(!VkVideoSdk.accessToken.isBlank()) {  "You need to call VkVideoSdk.init first" }

        val data = VkVideoSdk.appId
        val accessToken = VkVideoSdk.accessToken

        // The HTTP client is shared and built only once
        var httpClient = k5_2.a
        if (httpClient == null) {
            val builder = OkHttpClientBuilder()
            val unit = TimeUnit.SECONDS
            builder.setTimeout(25L, unit)
            builder.timeoutMillis = Timeouts.checkDuration("timeout", 25L, unit)
            val packageName = context.packageName
            // If the package lookup fails, the user agent reports the version as "?".
            val versionName = try {
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val userAgent = "One Video VK API/2.6.9 (Linux;Android ${Build.VERSION.RELEASE})  App:PackageName ${packageName}App:PackageVersion ${versionName ?: "?"}"
            builder.addInterceptor(HeadersInterceptor(userAgent))
            builder.addInterceptor(HeadersInterceptor())
            builder.addInterceptor(GzipDecodingInterceptor(1))
            httpClient = CallFactory(builder)
            k5_2.a = httpClient
        }

        repository = VideoRepository(httpClient, data, accessToken, context.getSharedPreferences("OneVideoVkRepository", Context.MODE_PRIVATE))
    }

    fun loadVideo(evmeVioId: String, callback: VideoCallback) {
        // A new load cancels the previous one, interrupting it if it is already running, so each
        // loader keeps at most one pending request.
        if (pendingRequest != null) {
            pendingRequest!!.cancel(true)
        }
        listener.onStart()
        pendingRequest = executor.submit(TaskRunnable(this, evmeVioId, callback, 29))
    }

    companion object {
        /**
         * This single thread is shared by every loader, so all their tasks run one at a time in
         * submission order.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
