/*
 * Sends an analytics batch over Ktor. Each call gets the HttpClient from the lazy provider, posts
 * the serialized array and turns the outcome into a Result, so callers check PixelSendException's
 * status instead of catching exceptions.
 */
package ru.x5.media.analytics.data.datasource.remote

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import ru.x5.media.analytics.data.network.PixelSendException
import ru.x5.media.analytics.utils.LazySuspendValueProvider
import ru.x5.media.analytics.utils.Logger

/**
 * Posts a batch as one JSON array to the queue's batch URL. A non-2xx answer becomes a failed
 * Result carrying a [PixelSendException] with the status code; cancellation is rethrown.
 */
internal class KtorBatchRemoteDataSource(
    private val httpClientProvider: LazySuspendValueProvider<HttpClient>,
    private val logger: Logger = Logger,
) : BatchRemoteDataSource {

    override suspend fun sendBatch(payloads: List<JsonObject>, url: String): Result<Unit> = try {
        val response = httpClientProvider().post(url) {
            contentType(ContentType.Application.Json)
            setBody(JsonArray(payloads).toString())
        }
        if (response.status.isSuccess()) {
            Result.success(Unit)
        } else {
            logger.w(TAG, "Batch rejected: HTTP ${response.status.value}")
            Result.failure(PixelSendException(response.status.value, "HTTP ${response.status.value}"))
        }
    } catch (e: CancellationException) {
        // Rethrown before the Throwable catch so coroutine cancellation still propagates;
        // otherwise a cancelled send would come back as a failed Result and the caller would carry
        // on.
        throw e
    } catch (e: Throwable) {
        logger.e(TAG, "Batch send failed", e)
        // Timeouts, connection errors and a failing client provider get a null status here, so
        // isHttp4xxError is false for them.
        Result.failure(PixelSendException(null, e.message ?: "Batch send failed", e))
    }

    private companion object {
        private const val TAG = "KtorBatchRemoteDataSource"
    }
}
