/*
 * Loads a video by its id through a VideoRepository on a background thread and reports the start,
 * result or error to a Callback. The constructor needs VkVideoSdk's app id and access token to be
 * set already, and it builds one OkHttpClient that every loader then reuses. loadVideo cancels the
 * previous request's future, tells the listener that a load has started and queues the new
 * request. LoadCallback posts the repository's answer through cache's runOnMainThread.
 */
package app.evmevio

import one.video.vk.VkVideoSdk
import one.video.vk.VideoFile
import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import okhttp3.OkHttpClient
import okhttp3.OkHttpClient.Builder
import net.landevex.GzipDecodingInterceptor
import app.evmevio.view.VideoCallback
import one.video.vk.HeadersInterceptor
import mainthread.MainThreadHandler
import one.video.vk.VideoRepository
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class EvmeVioLoader internal constructor(
    context: Context,
    private val listener: Callback
) {
    private val cache = MainThreadHandler(null)

    private val repository: VideoRepository

    private var pendingRequest: Future<*>? = null

    init {

        // Either check throws IllegalStateException before any client or repository is built, so a
        // loader never exists without both values.
        check(VkVideoSdk.appId != -1) {  "You need to call VkVideoSdk.init first" }
        check(!VkVideoSdk.accessToken.isBlank()) {  "You need to call VkVideoSdk.init first" }

        val data = VkVideoSdk.appId
        val accessToken = VkVideoSdk.accessToken

        // The HTTP client is shared and built only once
        var httpClient = sharedClient
        // Only the first loader builds the client, so the package name and version in the user
        // agent come from that loader's context.
        if (httpClient == null) {
            val builder = Builder()
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(25L, unit)
            builder.readTimeout(25L, unit)
            val packageName = context.packageName
            // If the package is not found, the version is null and the user agent shows "?"
            // instead.
            val versionName = try {
                context.packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val userAgent = "One Video VK API/2.6.9 (Linux;Android ${Build.VERSION.RELEASE})  App:PackageName ${packageName}App:PackageVersion ${versionName ?: "?"}"
            // OkHttp runs application interceptors in the order they are added, so the header
            // interceptors run before the gzip one.
            builder.addInterceptor(HeadersInterceptor(userAgent))
            builder.addInterceptor(HeadersInterceptor())
            builder.addInterceptor(GzipDecodingInterceptor(1))
            httpClient = builder.build()
            sharedClient = httpClient
        }

        // Every repository reads and writes the same private preferences file, whichever loader
        // created it.
        repository = VideoRepository(httpClient, data, accessToken, context.getSharedPreferences("OneVideoVkRepository", Context.MODE_PRIVATE))
    }

    fun loadVideo(evmeVioId: String, callback: VideoCallback?) {
        // cancel(true) stops a queued task from starting and interrupts one that is running.
        if (pendingRequest != null) {
            pendingRequest!!.cancel(true)
        }
        // This runs directly on the caller's thread, not through cache like the success and error
        // calls.
        listener.onStart()
        pendingRequest = executor.submit { repository.request(evmeVioId, LoadCallback(this, callback)) }
    }

    /** Told on the loader's handler thread when a load starts, succeeds or fails. */
    interface Callback {
        fun onStart()
        fun onSuccess(file: VideoFile, action: VideoCallback?)
        fun onError(throwable: Throwable)
    }

    /**
     * Hands the repository's result to the loader's listener on the loader's handler thread,
     * with the caller's callback passed on to onSuccess.
     */
    private class LoadCallback(val loader: EvmeVioLoader, val callback: VideoCallback?) : VideoRepository.Callback {
        override fun onSuccess(file: VideoFile) {
            loader.cache.runOnMainThread { loader.listener.onSuccess(file, callback) }
        }

        override fun onError(throwable: Throwable) {
            loader.cache.runOnMainThread { loader.listener.onError(throwable) }
        }
    }

    companion object {
        /** The HTTP client shared by every loader, built by the first one. */
        private var sharedClient: OkHttpClient? = null

        /**
         * Every loader shares one worker thread, so requests run one at a time in the order they
         * were submitted.
         */
        val executor = Executors.newSingleThreadExecutor()
    }
}
