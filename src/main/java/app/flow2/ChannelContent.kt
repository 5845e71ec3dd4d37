/*
 * Presents an existing content's metadata with a different body. The constructor reads length,
 * type, status and headers once from originalContent and keeps them in fields. The overrides
 * return those captured values, while e() returns the supplied channel.
 */
package app.flow2

import io.ktor.utils.io.t_2
import app.http2.e_2
import app.http2.m
import app.http2.w_2
import on.d_2

class ChannelContent(originalContent: on.e_2, channel: t_2) : d_2() {
    private val channel: t_2 = channel
    private val contentType: e_2 = originalContent.b()
    /**
     * May be null, and a() returns it unchanged.
     */
    private val contentLength: Long? = originalContent.a()
    private val status: w_2 = originalContent.d()
    private val headers: m = originalContent.c()

    public override fun a(): Long? {
        return contentLength
    }

    public override fun b(): e_2 {
        return contentType
    }

    public override fun c(): m {
        return headers
    }

    public override fun d(): w_2 {
        return status
    }

    public override fun e(): t_2 {
        return channel
    }
}
