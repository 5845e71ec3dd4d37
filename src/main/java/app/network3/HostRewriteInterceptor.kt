package app.network3

import devtools.DevToolsRepository
import er.c0_2
import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import er.u_2
import jr.f_2

/**
 * Interceptor that rewrites the scheme and host of outgoing requests based on predefined rules.
 */
internal class HostRewriteInterceptor(
    private val devToolsRepository: DevToolsRepository,
): e0_2 {

    @Volatile
    private var targetUrl: c0_2? = null

    override fun intercept(chain: d0_2): r0_2 {
        chain as f_2
        val request = chain.i as l0_2
        val host = request.a.d

        // Gateway and auth hosts map to authUrl, the config host to configUrl, and every other
        // host to defaultUrl.
        targetUrl = when {
            host == u_2.g("https://gateway.example/").d ||
                host == u_2.g("https://auth.example/").d ->
                u_2.g(devToolsRepository.authUrl())
            host == u_2.g("https://config.example/").d ->
                u_2.g(devToolsRepository.configUrl())
            else ->
                u_2.g(devToolsRepository.defaultUrl())
        }

        // If targetUrl is null, the original request is sent unchanged.
        return targetUrl
            ?.let { parsedUrl ->
                val urlBuilder = request.a.f()
                // Only parsedUrl.a and the host are taken from the target. The rest of the URL
                // comes from the original request.
                urlBuilder.j(parsedUrl.a)
                urlBuilder.f(parsedUrl.i().host)
                val newUrl = urlBuilder.d()

                val builder = request.a()
                builder.c = newUrl
                chain.f(builder.l())
            } ?: chain.f(request)
    }
}
