/*
 * Delivers tracking pixels with the pixel HTTP client on the IO dispatcher, making one attempt per
 * request and never retrying. send POSTs the task's request DTO as JSON to the task URL and maps a
 * non-2xx status to a network error. sendVerificationPixels fires plain GET requests at the
 * verification URLs. In both methods an IOException becomes a connection-error result.
 */
package ru.x5.media.data.datasource.remote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.x5.media.ad.SdkError
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.data.network.HttpClientFactory
import ru.x5.media.data.network.NetworkConfig
import ru.x5.media.data.network.dto.PixelRequestDto
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.internal.SdkResult
import kotlinx.serialization.json.Json

internal class PixelRemoteDataSourceImpl(
    private val httpClient: OkHttpClient = HttpClientFactory.createForPixels(),
    private val json: Json = NetworkConfig.createJson(),
) : PixelRemoteDataSource {
    override suspend fun send(
        task: PixelTask,
    ): SdkResult<Unit> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().apply {
                url(task.url)
                header("Content-Type", "application/json")
                post(serializeRequest(task.toRequestDto()).toRequestBody("application/json".toMediaType()))
            }.build()
            // Only the status is checked; the body is never read, and use closes the response.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    SdkResult.success(Unit)
                } else {
                    SdkResult.failure(SdkError.networkError(response.code, response.message))
                }
            }
        } catch (e: IOException) {
            SdkResult.failure(SdkError.connectionError(e))
        }
    }

    override suspend fun sendVerificationPixels(
        pixels: AdPixels.VerificationPixels,
    ): SdkResult<Unit> = withContext(Dispatchers.IO) {
        try {
            // Null URLs are skipped, and the click URL is sent before the viewable-show URL.
            // Responses are closed without checking their status, so a non-2xx reply still counts
            // as success, while the first IOException stops the loop and leaves any later URL
            // unsent.
            listOfNotNull(pixels.verificationClickUrl, pixels.verificationViewableShowPixelUrl).forEach { url ->
                val request = Request.Builder().apply { url(url) }.build()
                httpClient.newCall(request).execute().close()
            }
            SdkResult.success(Unit)
        } catch (e: IOException) {
            SdkResult.failure(SdkError.connectionError(e))
        }
    }

    private fun serializeRequest(dto: PixelRequestDto): String =
        json.encodeToString(PixelRequestDto.serializer(), dto)
}
