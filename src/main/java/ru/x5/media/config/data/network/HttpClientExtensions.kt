/*
 * Sends a Ktor request under a retry policy and returns either the decoded body of the first
 * successful response or the last error as a Result. The policy decides whether another attempt is
 * allowed and how long to wait before it. Coroutine cancellation is rethrown instead of being
 * captured.
 */
package ru.x5.media.config.data.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import ru.x5.media.config.data.network.retrypolicy.RetryPolicy

/**
 * Выполняет HTTP запрос с поддержкой retry policy
 */
internal suspend inline fun <reified T> HttpClient.executeWithRetry(
    policy: RetryPolicy,
    crossinline block: HttpRequestBuilder.() -> Unit
): Result<T> {
    var attempt = 0
    var lastException: Throwable? = null

    // Before the first attempt no error exists yet, so a placeholder exception is passed; if the
    // policy refuses attempt 0, no request is made and the fallback failure below is returned.
    while (policy.shouldRetry(attempt, lastException ?: Exception("No exception"))) {
        try {
            val response = request { block() }
            return Result.success(response.body<T>())
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            lastException = e
            attempt++

            if (policy.shouldRetry(attempt, e)) {
                // The delay index is zero-based: after the first failure attempt is 1, so
                // getDelayMs(0) is used.
                delay(policy.getDelayMs(attempt - 1))
            } else {
                return Result.failure(e)
            }
        }
    }

    return Result.failure(lastException ?: Exception("Request failed after retries"))
}
