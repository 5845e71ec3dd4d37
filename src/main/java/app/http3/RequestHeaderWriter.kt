/*
 * Forwards each header key and value to the held request builder, dropping Content-Length whenever
 * skipContentLength is true.
 */
package app.http3

import er.z_2

import app.layout.TaggedHolder

class RequestHeaderWriter(
    val skipContentLength: Boolean,
    val requestBuilder: TaggedHolder
) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        if (skipContentLength && key == "Content-Length") return

        (requestBuilder.builder as z_2).f(key, value)
    }
}
