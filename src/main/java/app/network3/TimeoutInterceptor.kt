/*
 * Sets a per-call read timeout: the configured number of seconds for GET requests and 2000 ms for
 * requests whose ItemKind is FAVORITE. Other methods, and every request when config has no
 * timeout, proceed with the chain's existing timeouts.
 */
package app.network3

import app.config.ConfigRepository
import org.koin.java.KoinJavaComponent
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
        val configAnalyzer = KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java)
        chain as RealInterceptorChain
        val request = chain.request() as Request
        val timeout = configAnalyzer.config.value?.networkSettings?.timeout ?: return chain.proceed(request)

        // GET is checked first, so a GET favorite request gets the configured timeout, not 2
        // seconds.
        when {
            request.method.equals("GET", ignoreCase = true) -> {
                // withReadTimeout returns a new chain; only the read timeout changes, connect and
                // write keep their values.
                val timeoutSeconds = chain.withReadTimeout(timeout, TimeUnit.SECONDS)
                return timeoutSeconds.proceed(timeoutSeconds.request())
            }
            ItemKind.fromRequest(request) == ItemKind.FAVORITE -> {
                val timeoutMillis = chain.withReadTimeout(2000, TimeUnit.MILLISECONDS)
                return timeoutMillis.proceed(timeoutMillis.request())
            }
            else -> {
                return chain.proceed(request)
            }
        }
    }
}
