package ixnorel.http

import er.d0_2
import er.e0_2
import er.l0_2
import er.r0_2
import jr.f_2
import java.util.UUID

internal class RequestHeaderInterceptor(
    private val userAgent: String,
    private val packageName: String,
) : e0_2 {

    override fun intercept(chain: d0_2): r0_2 {
        val realChain = chain as f_2
        val request = (realChain.i as l0_2).a().apply {
            // Every pass through this interceptor gets a new random request id; user agent and
            // package name stay fixed per instance.
            s("x-ixnorel-request-id", UUID.randomUUID().toString())
            s("User-Agent", userAgent)
            s("X-Ixnorel-Package-Name", packageName)
        }.l()

        val response: r0_2 = realChain.f(request)

        return response
    }
}
