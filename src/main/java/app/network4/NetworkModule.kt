package app.network4

import okhttp3.MediaType.Companion.toMediaType
import android.content.Context
import app.core3.DeviceInfo2
import devtools.DevToolsRepository
import app.network3.AuthInterceptor
import app.network3.CommonInterceptor
import app.network3.CrashlyticsInterceptor
import app.network3.FoodRuSIdInterceptor
import app.network3.HostRewriteInterceptor
import app.network3.NetworkConnectivityInterceptor
import app.network3.RetryInterceptor
import app.network3.TimeoutInterceptor
import app.network3.TokenExpiryInterceptor
import app.network3.UserAgentInterceptor
import app.session.FoodRuSIdRepository
import er.h_2
import er.i0_2
import okhttp3.OkHttpClient
import sw.q0_2
import java.io.File

class NetworkModule {

    /**
     * The cache lives in its own folder under the app cache directory.
     */
    private fun createCache(context: Context): h_2 {
        val cacheDir = File(context.cacheDir, "food_http_cache")
        return h_2(cacheDir)
    }

    fun createOkHttpClient(
        context: Context,
        foodRuSidRepository: FoodRuSIdRepository,
        urlInterceptor: HostRewriteInterceptor,
        accessTokenAuthenticator: TokenAuthenticator,
        accessTokenByResponseInterceptor: AuthInterceptor,
        accessTokenByTimeInterceptor: TokenExpiryInterceptor,
        devToolsRepository: DevToolsRepository
    ): OkHttpClient {

        // Each provider resolves its instance from n() when it is constructed, so these lookups
        // run once per client built.
        val networkInterceptor = AccessTokenInterceptorProvider().accessTokenNetworkInterceptor
        val tokenRefreshInterceptor = TokenRefreshInterceptorProvider().tokenRefreshInterceptor
        val timeInterceptor = TimeInterceptorProvider().timeInterceptor
        val errorInterceptor = ErrorInterceptorProvider().errorInterceptor
        val myInterceptor = NoContentInterceptor()


        val builder = i0_2().apply {
            // cookie jar
            j = FoodRuSidCookieJar(foodRuSidRepository, devToolsRepository)
            a(networkInterceptor)
            // network interceptors
            d.add(myInterceptor)
            a(accessTokenByTimeInterceptor)
            a(accessTokenByResponseInterceptor)
            a(UserAgentInterceptor((DeviceInfo2.getVersionName(context)), DeviceInfo2.getVersionCode(context)))
            a(FoodRuSIdInterceptor(foodRuSidRepository))
            a(CommonInterceptor())
            // authenticator
            g = accessTokenAuthenticator
            // Keep the order of these registrations; each call appends to the builder in sequence.
            a(ad.a_2(0))
            a(tokenRefreshInterceptor)
            a(timeInterceptor)
            a(errorInterceptor)
            // cache
            k = createCache(context)
        }

        return OkHttpClient(builder)
    }

    fun createRetrofit(
        okHttpClient: OkHttpClient,
        apiUrl: String,
    ): q0_2 {

        // Used as the content type for the JSON converter below.
        val contentType = "application/json".toMediaType()
        val json = me.a_2.a {
            configureJson()
        }

        val retrofit = yi.n_2(26).apply {
            // call factory
            c = okHttpClient
            // converter factories
            (e as ArrayList<Any>).add(gk.a_2(contentType, e0.b_2(25, json)))
            // call adapter factories
            (f as ArrayList<Any>).add(fk.d_2(0))
            // base url
            i(apiUrl)
        }.l()
        return retrofit
    }

    private class ErrorInterceptorProvider : tv.a_2 {
        override fun n(): sv.a_2 =
            op.a_2.F()

        /**
         * Looked up by type when this provider is created; the property holds a
         * CrashlyticsInterceptor.
         */
        val errorInterceptor: CrashlyticsInterceptor = n().c.d.a(null, null, CrashlyticsInterceptor::class)
    }

    private class TimeInterceptorProvider : tv.a_2 {
        override fun n(): sv.a_2 =
            op.a_2.F()

        /**
         * Holds a RetryInterceptor resolved from n().
         */
        val timeInterceptor: RetryInterceptor = n().c.d.a(null, null, RetryInterceptor::class)
    }

    private class TokenRefreshInterceptorProvider : tv.a_2 {
        override fun n(): sv.a_2 =
            op.a_2.F()

        /**
         * Holds a TimeoutInterceptor resolved from n().
         */
        val tokenRefreshInterceptor: TimeoutInterceptor = n().c.d.a(null, null, TimeoutInterceptor::class)
    }

    private class AccessTokenInterceptorProvider : tv.a_2 {
        override fun n(): sv.a_2 =
            op.a_2.F()

        /**
         * Holds a NetworkConnectivityInterceptor resolved from n().
         */
        val accessTokenNetworkInterceptor: NetworkConnectivityInterceptor =
            n().c.d.a(null, null, NetworkConnectivityInterceptor::class)
    }

    // Turns 204 responses into 200 responses.
    class NoContentInterceptor : okhttp3.Interceptor {
        override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
            // Throws ClassCastException if the chain is any other type.
            val realChain = chain as okhttp3.internal.http.RealInterceptorChain
            val request = realChain.request() as okhttp3.Request
            val response = realChain.proceed(request)
            // Responses with any other status are returned as they are.
            if (response.e == 204) {
                return response.p().apply { c = 200 }.a()
            }
            return response
        }
    }

    companion object {

        /**
         * Applied inside the me.a_2.a block when createRetrofit builds its JSON instance.
         */
        private fun xq.h_2.configureJson() {
            this.c = true
            d = true
        }
    }
}
