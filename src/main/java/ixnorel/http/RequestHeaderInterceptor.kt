/*
 * OkHttp interceptor that rebuilds each request with three headers: a fresh random request id, the
 * configured User-Agent and the package name. It then returns the chain's response untouched.
 */
package ixnorel.http

import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.util.UUID

internal class RequestHeaderInterceptor(
    private val userAgent: String,
    private val packageName: String,
) : Interceptor {

    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request().newBuilder().apply {
            // header replaces any earlier value under the same name instead of adding a second
            // one.
            header("x-ixnorel-request-id", UUID.randomUUID().toString())
            header("User-Agent", userAgent)
            header("X-Ixnorel-Package-Name", packageName)
        }.build()

        val response: Response = realChain.proceed(request)

        return response
    }
}
