/*
 * Builds the app's OkHttp client and the Retrofit instance on top of it. createOkHttpClient gets
 * four interceptors from the global Koin context through small private provider classes. It adds
 * them alongside the injected interceptors and a network interceptor that rewrites 204 responses,
 * then attaches a cookie jar, an authenticator and a disk cache. createRetrofit wraps any such
 * client with a lenient kotlinx JSON converter, a coroutine call adapter and a base URL. The two
 * methods share no state, so each call returns new objects.
 */
package app.network4

import okhttp3.MediaType.Companion.toMediaType
import android.content.Context
import app.core3.DeviceInfo2
import devtools.DevToolsRepository
import app.network3.AuthInterceptor
import app.network3.CommonInterceptor
import app.network3.CrashlyticsInterceptor
import app.network3.SidQueryInterceptor as FoodRuSIdInterceptor
import app.network3.HostRewriteInterceptor
import app.network3.NetworkConnectivityInterceptor
import app.network3.RetryInterceptor
import app.network3.TimeoutInterceptor
import app.network3.TokenExpiryInterceptor
import app.network3.UserAgentInterceptor
import app.session.FoodRuSIdRepository
import okhttp3.Cache
import okhttp3.OkHttpClient.Builder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File

class NetworkModule {

    /**
     * Each call creates a new Cache over the fixed food_http_cache folder inside the app cache
     * directory, capped at CACHE_SIZE_BYTES.
     */
    private fun createCache(context: Context): Cache {
        val cacheDir = File(context.cacheDir, "food_http_cache")
        return Cache(cacheDir, CACHE_SIZE_BYTES)
    }

    internal fun createOkHttpClient(
        context: Context,
        foodRuSidRepository: FoodRuSIdRepository,
        urlInterceptor: HostRewriteInterceptor,
        accessTokenAuthenticator: TokenAuthenticator,
        accessTokenByResponseInterceptor: AuthInterceptor,
        accessTokenByTimeInterceptor: TokenExpiryInterceptor,
        devToolsRepository: DevToolsRepository
    ): OkHttpClient {

        // Each provider resolves its instance from getKoin() when it is constructed, so these lookups
        // run once per client built.
        val networkInterceptor = AccessTokenInterceptorProvider().accessTokenNetworkInterceptor
        val tokenRefreshInterceptor = TokenRefreshInterceptorProvider().tokenRefreshInterceptor
        val timeInterceptor = TimeInterceptorProvider().timeInterceptor
        val errorInterceptor = ErrorInterceptorProvider().errorInterceptor
        val myInterceptor = NoContentInterceptor()


        // Application interceptors handle the request in the order they are added and the response
        // in reverse order. So the connectivity interceptor sees each call first, and the
        // CrashlyticsInterceptor sits closest to the cache and network. The network interceptor
        // runs after the cache, and only for calls that reach the network. OkHttp calls the
        // authenticator when a response is 401.
        val builder = Builder().apply {
            // cookie jar
            cookieJar(FoodRuSidCookieJar(foodRuSidRepository, devToolsRepository))
            addInterceptor(networkInterceptor)
            // network interceptors
            addNetworkInterceptor(myInterceptor)
            addInterceptor(accessTokenByTimeInterceptor)
            addInterceptor(accessTokenByResponseInterceptor)
            addInterceptor(UserAgentInterceptor((DeviceInfo2.getVersionName(context)), DeviceInfo2.getVersionCode(context)))
            addInterceptor(FoodRuSIdInterceptor(foodRuSidRepository))
            addInterceptor(CommonInterceptor())
            // authenticator
            authenticator(accessTokenAuthenticator)
            addInterceptor(net.landevex.GzipDecodingInterceptor(0))
            addInterceptor(tokenRefreshInterceptor)
            addInterceptor(timeInterceptor)
            addInterceptor(errorInterceptor)
            // cache
            cache(createCache(context))
        }

        return builder.build()
    }

    /**
     * A new Json and a new Retrofit are built on each call. Retrofit rejects a base URL whose path
     * does not end in "/", so apiUrl must end with one, and relative endpoint paths resolve
     * against it.
     */
    fun createRetrofit(
        okHttpClient: OkHttpClient,
        apiUrl: String,
    ): Retrofit {

        // One Json configuration serves both request and response bodies through the converter
        // factory.
        val contentType = "application/json".toMediaType()
        val json = kotlinx.serialization.json.Json {
            configureJson()
        }

        val retrofit = Retrofit.Builder().apply {
            // call factory
            client(okHttpClient)
            // converter factories
            addConverterFactory(json.asConverterFactory(contentType))
            // call adapter factories
            addCallAdapterFactory(calladapter.CoroutineCallAdapterFactory())
            // base url
            baseUrl(apiUrl)
        }.build()
        return retrofit
    }

    /**
     * Each provider class resolves one interceptor from GlobalContext when it is instantiated.
     * Koin must therefore be started with a definition for that type before createOkHttpClient
     * runs, or construction throws.
     */
    private class ErrorInterceptorProvider : org.koin.core.component.KoinComponent {
        override fun getKoin(): org.koin.core.Koin =
            org.koin.core.context.GlobalContext.get()

        val errorInterceptor: CrashlyticsInterceptor = getKoin().get(CrashlyticsInterceptor::class)
    }

    private class TimeInterceptorProvider : org.koin.core.component.KoinComponent {
        override fun getKoin(): org.koin.core.Koin =
            org.koin.core.context.GlobalContext.get()

        /**
         * Holds a RetryInterceptor resolved from getKoin().
         */
        val timeInterceptor: RetryInterceptor = getKoin().get(RetryInterceptor::class)
    }

    private class TokenRefreshInterceptorProvider : org.koin.core.component.KoinComponent {
        override fun getKoin(): org.koin.core.Koin =
            org.koin.core.context.GlobalContext.get()

        /**
         * Holds a TimeoutInterceptor resolved from getKoin().
         */
        val tokenRefreshInterceptor: TimeoutInterceptor = getKoin().get(TimeoutInterceptor::class)
    }

    private class AccessTokenInterceptorProvider : org.koin.core.component.KoinComponent {
        override fun getKoin(): org.koin.core.Koin =
            org.koin.core.context.GlobalContext.get()

        /**
         * Holds a NetworkConnectivityInterceptor resolved from getKoin().
         */
        val accessTokenNetworkInterceptor: NetworkConnectivityInterceptor =
            getKoin().get(NetworkConnectivityInterceptor::class)
    }

    // Turns 204 responses into 200 responses.
    class NoContentInterceptor : okhttp3.Interceptor {
        override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
            val realChain = chain as okhttp3.internal.http.RealInterceptorChain
            val request = realChain.request() as okhttp3.Request
            val response = realChain.proceed(request)
            if (response.code == 204) {
                // Only the status code changes; headers and body are carried over by newBuilder.
                return response.newBuilder().code(200).build()
            }
            return response
        }
    }

    companion object {

        /** GUESS: the cache size is not in the code; 10 MiB. */
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024

        /**
         * Unknown JSON keys are skipped instead of failing decoding, and lenient mode accepts
         * non-strict input such as unquoted strings.
         */
        private fun kotlinx.serialization.json.JsonBuilder.configureJson() {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
