package app.network3

import app.config.ConfigRepository
import app.ui.support.ComposeSupport
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import request.auth.ItemKind
import java.util.concurrent.TimeUnit

/**
 * Applies the configured timeout in seconds to GET requests and a fixed 2-second timeout to favorite requests.
 */
class TimeoutInterceptor: Interceptor {

    override fun intercept(chain: Chain): Response {
        val configAnalyzer = ComposeSupport.getKoinInstance(ConfigRepository::class.java)
        val timeout = configAnalyzer.value.networkSettings().timeout
        chain as RealInterceptorChain
        val request = chain.request() as Request

        when {
            request.b.equals("GET", ignoreCase = true) -> {
                // The GET branch comes first, so a favorite GET gets the configured seconds rather
                // than 2000 ms.
                val timeoutSeconds = chain.h(timeout, TimeUnit.SECONDS)
                return timeoutSeconds.f(timeoutSeconds.i as Request)
            }
            ItemKind.fromRequest(request) == ItemKind.FAVORITE -> {
                // Non-GET favorite requests get a fixed 2000 ms.
                val timeoutMillis = chain.h(2000, TimeUnit.MILLISECONDS)
                return timeoutMillis.f(timeoutMillis.i as Request)
            }
            else -> {
                // All other requests keep the chain's existing timeouts.
                return chain.proceed(request)
            }
        }
    }
}
