/*
 * An OkHttp interceptor whose level can change at any time. Each call logs the request line, then,
 * if the level allows, the headers and a body copy. It then proceeds and logs the status line with
 * the elapsed time, handing every line to the Logger. The response is returned as is, so later
 * readers still get the whole body.
 */
package ru.x5.media.data.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs requests and responses (stage builds only, see [HttpClientFactory]); [Level.BODY] also
 * logs UTF-8 bodies.
 */
internal class HttpLoggingInterceptor(
    private val logger: Logger = NetworkLogger(),
) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    fun interface Logger {
        fun log(message: String)
    }

    /**
     * Volatile so a level set on one thread is seen by requests running on OkHttp's threads.
     */
    @Volatile
    private var level: Level = Level.NONE

    fun level(level: Level): HttpLoggingInterceptor = apply { this.level = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once into a local so a single request is logged under one level even if level() is
        // called meanwhile.
        val level = this.level
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val logBody = level == Level.BODY
        val logHeaders = logBody || level == Level.HEADERS
        val requestBody = request.body

        logger.log("--> ${request.method} ${request.url}")
        if (logHeaders) {
            request.headers.forEach { (name, value) -> logger.log("$name: $value") }
            if (!logBody || requestBody == null) {
                logger.log("--> END ${request.method}")
            } else {
                // The body is written into a separate Buffer so its bytes can be inspected and
                // logged.
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                if (buffer.isProbablyUtf8()) {
                    logger.log("")
                    logger.log(buffer.readUtf8())
                    logger.log("--> END ${request.method} (${requestBody.contentLength()}-byte body)")
                } else {
                    logger.log("--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)")
                }
            }
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            logger.log("<-- HTTP FAILED: $e")
            throw e
        }
        // Covers only proceed, and toMillis truncates: 1,500,000 ns is logged as 1ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        logger.log("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (logHeaders) {
            response.headers.forEach { (name, value) -> logger.log("$name: $value") }
            val body = response.body
            if (!logBody || body == null) {
                logger.log("<-- END HTTP")
            } else {
                val source = body.source()
                // Requesting Long.MAX_VALUE buffers the whole body, and logging a clone of that
                // buffer leaves the source's bytes unread for the caller.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer.clone()
                if (buffer.isProbablyUtf8()) {
                    logger.log("")
                    logger.log(buffer.readUtf8())
                    logger.log("<-- END HTTP (${buffer.size}-byte body)")
                } else {
                    logger.log("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
                }
            }
        }
        return response
    }
}
