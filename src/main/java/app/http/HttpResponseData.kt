/*
 * Holds the parts of a received HTTP response with the call's coroutine context. responseTime is
 * set once at construction, and toString shows only the status code.
 */
package app.http

import kotlin.coroutines.CoroutineContext
import app.http2.v_2
import app.http2.w_2
import serialization.d_2
import app.http3.j_2

public class HttpResponseData(
    public val statusCode: w_2,
    public val requestTime: d_2,
    public val headers: j_2,
    public val version: v_2,
    public val body: Any,
    public val callContext: CoroutineContext,
) {
    public val responseTime: d_2 = un.a_2.a(null)

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
