/*
 * Holds the URL, method, headers, body, execution context and attributes of an outgoing HTTP
 * request. It can copy all of them from another builder. The body's type is kept among the
 * attributes under bodyTypeKey.
 */
package app.http

import eq.b2_2
import eq.f0_2
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import app.http2.b0_2
import app.http2.n_2
import app.http2.s_2
import app.http2.t_2

public class HttpRequestBuilder : s_2 {
    public val url: b0_2 = b0_2()

    public var method: t_2 = t_2.b

    public val headers: n_2 = n_2(0)

    public var body: Any = jn.b_2.a

    public var executionContext: b2_2 = f0_2.e()

    public val attributes: sn.f_2 = sn.f_2()

    override fun a(): n_2 {
        return headers
    }

    /**
     * A null typeInfo removes any stored body type instead of storing null.
     */
    public fun setBodyType(typeInfo: TypeInfo?) {
        if (typeInfo != null) {
            val attributes = attributes
            val key = bodyTypeKey
            attributes.f(key, typeInfo)
        } else {
            val attributes = attributes
            val key = bodyTypeKey
            attributes.d().remove(key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun takeFrom(builder: HttpRequestBuilder) {
        executionContext = builder.executionContext
        method = builder.method
        pb.g_2.P(url, builder.url)
        // Re-set the path segments list after copying the URL.
        url.h = url.h
        body = builder.body
        val builderAttributes = builder.attributes
        // Going through setBodyType means a source with no body type also clears any type this
        // builder held.
        setBodyType(builderAttributes.e(bodyTypeKey) as TypeInfo?)
        nr.l.j(headers, builder.headers)
        // Keys are copied into a list first, so the loop runs over a fixed snapshot of the
        // source's keys.
        val enumerator = builderAttributes.d().keys.toList().iterator()
        while (enumerator.hasNext()) {
            val last = enumerator.next()
            attributes.f(last as AttributeKey<Any>, builderAttributes.c(last))
        }
    }
}
