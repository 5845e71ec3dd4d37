/*
 * Adds a User-Agent-Ext header built from a fixed prefix and the app's version name and code to
 * every request before passing it on.
 */
package app.network3

import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Интерцептор User-Agent-Ext заголовока.
 *
 * Добавляет заголовок User-Agent-Ext
 *
 * @param appVersionName название версии
 * @param appVersionCode код версии
 */
internal class UserAgentInterceptor(
    private val appVersionName: String,
    private val appVersionCode: String
): Interceptor {

    override fun intercept(chain: Chain): Response {
        chain as RealInterceptorChain
        val requestWithUserAgent = (chain.request() as Request)
            .newBuilder()
            .apply {
                // Example: name 1.2.3 and code 45 give "Sample-android/1.2.3(45)", with no space.
                val userAgent = (USER_AGENT + appVersionName + "(" + appVersionCode + ")")
                // addHeader appends, so a header already on the request is kept alongside this
                // one.
                addHeader(USER_AGENT_EXT, userAgent)
            }
            .build()
        return chain.proceed(requestWithUserAgent)
    }

    companion object {

        private const val USER_AGENT = "Sample-android/"
        private const val USER_AGENT_EXT = "User-Agent-Ext"
    }
}
