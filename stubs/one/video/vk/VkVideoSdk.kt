// Stand-in for the One Video VK SDK (VK video loading; no registry serves it), as app/evmevio/EvmeVioLoader.kt uses it: never initialised (appId -1, no token), so a loader cannot be built and no VK API is called.
package one.video.vk

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/** The SDK's settings: the VK app id (-1 until set) and the access token. */
object VkVideoSdk {
    var appId: Int = -1
    var accessToken: String = ""
}

/** A video's playable files, as the VK API returns them. */
class VideoFile

/** Loads videos through the VK API with the given client, app id and token. */
class VideoRepository(
    val client: OkHttpClient,
    val appId: Int,
    val accessToken: String,
    val preferences: SharedPreferences,
) {
    interface Callback {
        fun onSuccess(file: VideoFile)
        fun onError(throwable: Throwable)
    }

    /** The stand-in has no VK API to ask, so every request fails. */
    fun request(videoId: String, callback: Callback) {
        callback.onError(IllegalStateException("VK video API is not available: $videoId"))
    }
}

/** Sets the User-Agent header when one is given; without one, passes requests on unchanged. */
class HeadersInterceptor(private val userAgent: String? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (userAgent == null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build())
    }
}
