package app.network3

import app.config2.ConfigRepository
import app.ui.support.ComposeSupport
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import jr.f_2
import request.auth.ItemKind
import java.util.concurrent.TimeUnit

/**
 * Applies the configured timeout in seconds to GET requests and a fixed 2-second timeout to favorite requests.
 */
class TimeoutInterceptor: e0_2 {

    override fun intercept(chain: d0_2): r0_2 {
        val configAnalyzer = ComposeSupport.getKoinInstance(ConfigRepository::class.java)
        val timeout = configAnalyzer.value.networkSettings().timeout
        chain as f_2
        val request = chain.i as l0_2

        when {
            request.b.equals("GET", ignoreCase = true) -> {
                // The GET branch comes first, so a favorite GET gets the configured seconds rather
                // than 2000 ms.
                val timeoutSeconds = chain.h(timeout, TimeUnit.SECONDS)
                return timeoutSeconds.f(timeoutSeconds.i as l0_2)
            }
            ItemKind.fromRequest(request) == ItemKind.FAVORITE -> {
                // Non-GET favorite requests get a fixed 2000 ms.
                val timeoutMillis = chain.h(2000, TimeUnit.MILLISECONDS)
                return timeoutMillis.f(timeoutMillis.i as l0_2)
            }
            else -> {
                // All other requests keep the chain's existing timeouts.
                return chain.f(request)
            }
        }
    }
}
