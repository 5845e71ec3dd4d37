/*
 * Collects up to two verification URLs, the click URL and the viewable-show URL, and requests them
 * one after another with a synchronous GET on the data source's OkHttp client. Each URL is handled
 * on its own: an error status or a thrown exception for the first does not stop the second from
 * being requested. Status codes are only logged, and run returns success either at once when no
 * usable URL remains or after the loop.
 */
package config.analytics.continuations

import java.net.SocketTimeoutException
import okhttp3.Request
import ru.x5.media.ad.SdkError
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.data.datasource.remote.PixelRemoteDataSourceImpl
import ru.x5.media.data.network.dto.ErrorResponseDto
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.internal.SdkResult

/**
 * Sends GET requests to the verification URLs of [AdPixels.VerificationPixels].
 * Failed requests do not change the returned success result.
 */

internal class SendVerificationPixelsTask(

    private val pixels: AdPixels.VerificationPixels,

    private val dataSource: PixelRemoteDataSourceImpl,

) {

    @Suppress("CyclomaticComplexMethod")

    suspend fun run(): SdkResult<Unit> {

        // Null and blank URLs are dropped, so a blank click URL with a non-null show URL leaves a
        // one-element list, and two nulls leave it empty.
        val verificationUrls = listOfNotNull(

            pixels.verificationClickUrl,

            pixels.verificationViewableShowPixelUrl,

        ).filter { it.isNotBlank() }



        // With nothing to send, the HTTP client is never touched.
        if (verificationUrls.isEmpty()) {

            Logger.d(

                "PixelRemoteDataSource",

                "Нет валидных verification URL для отправки пикселей",

            )

            return SdkResult.success(Unit)

        }



        for (url in verificationUrls) {

            try {

                val request = Request.Builder()

                    .url(url)

                    .get()

                    .build()



                Logger.d(

                    "PixelRemoteDataSource",

                    "Выполняется отправка verification пикселя: url=$url",

                )



                // use closes each response before the next URL is requested, so this loop holds at
                // most one open response.
                dataSource.httpClient.newCall(request).execute().use { response ->

                    Logger.d(

                        "PixelRemoteDataSource",

                        "Результат отправки verification пикселя: url=$url, code=${response.code}",

                    )



                    if (!response.isSuccessful) {

                        // Same fallback order as for pixel sending: decoded ErrorResponseDto
                        // message, else the status message, and a decode failure also yields the
                        // status message, here without a log line.
                        val errorMessage = try {

                            val errorBody = response.body

                            if (errorBody != null) {

                                val errorDto = dataSource.json.decodeFromString(

                                    ErrorResponseDto.serializer(),

                                    errorBody.string(),

                                )

                                errorDto.message ?: response.message

                            } else {

                                response.message

                            }

                        } catch (e: Exception) {

                            response.message

                        }

                        SdkResult.failure(

                            SdkError.networkError(

                                response.code,

                                errorMessage ?: response.message,

                            ),

                        )

                    }

                }

            } catch (e: SocketTimeoutException) {

                SdkResult.failure(SdkError.timeoutError(e))

                // After a timeout the loop goes on to the next URL; this catch sits ahead of
                // IOException because timeouts are a subclass of it.
                continue

            } catch (e: java.io.IOException) {

                SdkResult.failure(SdkError.connectionError(e))

                continue

            } catch (e: Exception) {

                SdkResult.failure(

                    SdkError.unknownError("Ошибка отправки verification пикселя", e),

                )

                continue

            }

        }



        // Reached once every URL has been tried, whatever their outcomes.
        return SdkResult.success(Unit)

    }

}
