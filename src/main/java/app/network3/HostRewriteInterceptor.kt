package app.network3

import devtools.DevToolsRepository
import er.c0_2
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import er.u_2
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor that rewrites the scheme and host of outgoing requests based on predefined rules.
 */
internal class HostRewriteInterceptor(
    private val devToolsRepository: DevToolsRepository,
): Interceptor {

    @Volatile
    private var targetUrl: c0_2? = null

    override fun intercept(chain: Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request() as Request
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
                chain.proceed(builder.l())
            } ?: chain.proceed(request)
    }
}
