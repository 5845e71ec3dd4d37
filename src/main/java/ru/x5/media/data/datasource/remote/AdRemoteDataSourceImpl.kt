/*
 * Sends an ad bid request as a JSON POST to the prebid URL and turns the reply into an SdkResult,
 * retrying as the retry policy allows. requestAd reads the response timeout from the runtime
 * config and the policy from the provider once per call, then builds a single Request that every
 * attempt reuses. Each attempt runs executeWithTimeout and then toSdkResult, which turns a bad
 * HTTP status, an empty body or a server-side error field into a failure. Only 5xx replies and I/O
 * exceptions are retried, and one attempt counter drives both the drop check and the delay.
 */
package ru.x5.media.data.datasource.remote

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import ru.x5.media.ad.SdkError
import ru.x5.media.ad.SdkErrorCode
import ru.x5.media.config.AdSdkRemoteConfigRepository
import ru.x5.media.data.network.HttpClientFactory
import ru.x5.media.data.network.NetworkConfig
import ru.x5.media.data.network.dto.BidRequestDto
import ru.x5.media.data.network.dto.BidResponseDto
import ru.x5.media.data.network.retrypolicy.RetryPolicyProvider
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.internal.SdkResult
import kotlinx.serialization.json.Json

/**
 * Реализация [AdRemoteDataSource].
 *
 * Отправляет запрос на prebid-сервер, повторяет его по политике повторов
 * и отдаёт наружу SdkResult<BidResponseDto>.
 */
internal class AdRemoteDataSourceImpl(
    private val httpClient: OkHttpClient = HttpClientFactory.createForApi(),
    private val configRepository: AdSdkRemoteConfigRepository,
    private val retryPolicyProvider: RetryPolicyProvider,
    private val prebidUrl: String = NetworkConfig.prebidUrl,
    private val json: Json = NetworkConfig.createJson(),
) : AdRemoteDataSource {

    override suspend fun requestAd(bidRequest: BidRequestDto): SdkResult<BidResponseDto> {
        val runtimeConfig = configRepository.getRuntimeConfig()
        val timeoutMs = runtimeConfig.maxPrebidResponseTimeoutMs
        val retryPolicy = retryPolicyProvider.getRetryPolicy()

        // Serialization runs before the loop and outside the try, so an encoding failure reaches
        // the caller as an exception, not as an SdkResult.
        val bodyString = serializeRequest(bidRequest)

        val request = Request.Builder().apply {
            url(prebidUrl)
            header("Content-Type", "application/json")
            post(bodyString.toRequestBody("application/json".toMediaType()))
        }.build()

        // Zero-based attempt number passed to shouldDrop and nextDelayMs; e.g. a 503 on the first
        // try with shouldDrop(0) false waits nextDelayMs(0) and retries with attempt 1.
        var attempt = 0

        while (true) {
            try {
                val raw = executeWithTimeout(httpClient, request, timeoutMs)
                // use closes the response both when returning and when falling through to a retry.
                raw.use {
                    // toSdkResult fails a non-2xx status before decoding, so a 5xx body is never
                    // parsed; a 2xx reply with an error field fails but is not retried, since its
                    // code is outside 500..599.
                    val result = toSdkResult(raw)
                    // Повторяем только ответы 5xx и только пока политика повторов это разрешает
                    if (result.isSuccess || raw.code !in 500..599 || retryPolicy.shouldDrop(attempt)) {
                        return result
                    }
                }
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is caught before its IOException superclass, so it maps
                // to a timeout error; while the policy allows another attempt, the catch falls
                // through to the delay.
                if (retryPolicy.shouldDrop(attempt)) {
                    return SdkResult.failure(SdkError.timeoutError(e))
                }
            } catch (e: IOException) {
                if (retryPolicy.shouldDrop(attempt)) {
                    // The call timeout set in executeWithTimeout surfaces as an
                    // InterruptedIOException, so it is reported as a timeout, not as a connection
                    // error.
                    val sdkErr = if (e is InterruptedIOException) {
                        SdkError.timeoutError(e)
                    } else {
                        SdkError.connectionError(e)
                    }
                    return SdkResult.failure(sdkErr)
                }
            } catch (e: SerializationException) {
                // Thrown by decodeFromString in toSdkResult for a malformed body; it ends the loop
                // without a retry.
                return SdkResult.failure(SdkError.parseError(e))
            } catch (e: Exception) {
                return SdkResult.failure(SdkError.unknownError("Неожиданная ошибка", e))
            }

            // delay sits outside the try, so cancelling the coroutine while it waits is not turned
            // into an SdkResult.
            val delayMs = retryPolicy.nextDelayMs(attempt)
            Logger.d(TAG, "Повтор запроса через ${delayMs}мс (попытка ${attempt + 1})")
            delay(delayMs)
            attempt++
        }
    }

    // ---- Приватные хелперы ----

    private fun serializeRequest(dto: BidRequestDto): String {
        val body = json.encodeToString(BidRequestDto.serializer(), dto)
        Logger.d(TAG, "Отправляется запрос на загрузку рекламы: $body")
        return body
    }

    private fun toSdkResult(raw: Response): SdkResult<BidResponseDto> {
        // The body is read in full before the status check, so it is consumed on every path, error
        // replies included.
        val rawBody = raw.body!!.string()

        if (!raw.isSuccessful) {
            return SdkResult.failure(
                SdkError.networkError(raw.code, raw.message),
            )
        }

        if (rawBody.isBlank()) {
            Logger.e(TAG, "Пустое тело ответа: code=${raw.code}")
            return SdkResult.failure(
                SdkError.networkError(raw.code, "Empty response body"),
            )
        }

        Logger.d(TAG, "Получен ответ от сервера рекламы: $rawBody")

        val dto = json.decodeFromString(BidResponseDto.serializer(), rawBody)

        // A non-empty error field counts as a failure even on HTTP 2xx and is reported with
        // SdkErrorCode.SERVER_ERROR instead of the HTTP status.
        if (!dto.error.isNullOrEmpty()) {
            return SdkResult.failure(
                SdkError.networkError(
                    SdkErrorCode.SERVER_ERROR.code,
                    dto.error,
                ),
            )
        }

        return SdkResult.success(dto)
    }

    /**
     * Создаёт вызов для [request], выставляет ему timeout в миллисекундах и выполняет его.
     */
    private fun executeWithTimeout(
        callFactory: OkHttpClient,
        request: Request,
        timeoutMs: Long,
    ): Response {
        val call = callFactory.newCall(request)
        // The call timeout covers the whole call until the response is closed, including the later
        // body read in toSdkResult, in addition to the client's own timeouts.
        call.timeout().timeout(timeoutMs, TimeUnit.MILLISECONDS)
        return call.execute()
    }

    private companion object {
        private const val TAG = "AdRemoteDataSource"
    }
}
