package ru.x5.media.data.datasource.remote

import okhttp3.MediaType.Companion.toMediaType
import app.layout.a_2
import okhttp3.OkHttpClient
import er.o0_2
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
            val request = a_2(1).apply {
                C(task.url)
                s("Content-Type", "application/json")
                w(o0_2.b("application/json".toMediaType(), serializeRequest(task.request)))
            }.l()
            httpClient.b(request).e().use { response ->
                if (response.o()) {
                    SdkResult.success(Unit)
                } else {
                    SdkResult.failure(SdkError.networkError(response.e, response.d))
                }
            }
        } catch (e: IOException) {
            // Only IOException becomes a failure result. Other exceptions, including serialization
            // errors, propagate.
            SdkResult.failure(SdkError.connectionError(e))
        }
    }

    override suspend fun sendVerificationPixels(
        pixels: AdPixels.VerificationPixels,
    ): SdkResult<Unit> = withContext(Dispatchers.IO) {
        try {
            // URLs are requested in order, and the first IOException stops the rest. URLs already
            // sent are not reported, and an empty list succeeds.
            pixels.urls.forEach { url ->
                val request = a_2(1).apply { C(url) }.l()
                // Each response is closed without being inspected, so only exceptions can make
                // this fail.
                httpClient.b(request).e().close()
            }
            SdkResult.success(Unit)
        } catch (e: IOException) {
            SdkResult.failure(SdkError.connectionError(e))
        }
    }

    private fun serializeRequest(dto: PixelRequestDto): String =
        json.encodeToString(PixelRequestDto.serializer(), dto)
}
