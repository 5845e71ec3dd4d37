package app.network3

import devtools.DevToolsRepository
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Interceptor that rewrites the scheme and host of outgoing requests based on predefined rules.
 */
internal class HostRewriteInterceptor(
    private val devToolsRepository: DevToolsRepository,
): Interceptor {

    @Volatile
    private var targetUrl: HttpUrl? = null

    override fun intercept(chain: Chain): Response {
        chain as RealInterceptorChain
        val request = chain.request() as Request
        val host = request.url.host

        // Gateway and auth hosts map to authUrl, the config host to configUrl, and every other
        // host to defaultUrl.
        val targetUrl: HttpUrl? = when {
            host == "https://gateway.example/".toHttpUrl().host ||
                host == "https://auth.example/".toHttpUrl().host ->
                devToolsRepository.authUrl.toHttpUrl()
            host == "https://config.example/".toHttpUrl().host ->
                devToolsRepository.configUrl.toHttpUrl()
            else ->
                devToolsRepository.apiUrl.toHttpUrl()
        }

        // If targetUrl is null, the original request is sent unchanged.
        return targetUrl
            ?.let { parsedUrl ->
                val urlBuilder = request.url.newBuilder()
                // Only the scheme and the host are taken from the target. The rest of the URL
                // comes from the original request.
                urlBuilder.scheme(parsedUrl.scheme)
                urlBuilder.host(parsedUrl.host)
                val newUrl = urlBuilder.build()

                val builder = request.newBuilder()
                builder.url(newUrl)
                chain.proceed(builder.build())
            } ?: chain.proceed(request)
    }
}
