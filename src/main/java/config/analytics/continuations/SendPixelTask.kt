/*
 * Converts the PixelTask into a request DTO, serializes it through the data source and runs the
 * POST synchronously on the data source's OkHttp client, so the calling coroutine's thread is held
 * until the call finishes. Both the response status and any exception thrown on the way are turned
 * into an SdkResult, so nothing propagates out of run.
 */
package config.analytics.continuations

import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.x5.media.ad.SdkError
import ru.x5.media.data.datasource.remote.PixelRemoteDataSourceImpl
import ru.x5.media.data.network.dto.ErrorResponseDto
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.internal.SdkResult

/**
 * Sends a pixel event as a JSON POST request and maps the response to [SdkResult].
 */

internal class SendPixelTask(

    private val dataSource: PixelRemoteDataSourceImpl,

    private val task: PixelTask,

) {

    @Suppress("CyclomaticComplexMethod", "ThrowsCount")

    suspend fun run(): SdkResult<Unit> {

        try {

            val requestDto = task.toRequestDto()

            val jsonString = dataSource.serializeRequest(requestDto)



            val requestBody = jsonString.toRequestBody(

                "application/json".toMediaType(),

            )

            val request = Request.Builder()

                .url(task.url)

                .post(requestBody)

                .build()



            Logger.d(

                "PixelRemoteDataSource",

                "Выполняется отправка пикселя: event=${task.event}, url=${task.url}",

            )



            // execute() blocks until the response arrives or an exception is thrown; it does not
            // suspend.
            val response = dataSource.httpClient.newCall(request).execute()



            // use closes the response on every path, including the returns inside it, so the
            // connection is released.
            response.use {

                Logger.d(

                    "PixelRemoteDataSource",

                    "Получен ответ при отправке пикселя: event=${task.event}, code=${it.code}",

                )

                return when {

                    it.isSuccessful -> {

                        SdkResult.success(Unit)

                    }

                    else -> {

                        // The message comes from the body's ErrorResponseDto message first, then
                        // the HTTP status message; a body that fails to decode is logged and also
                        // falls back to the status message, so a 400 whose body decodes to message
                        // "bad event" yields networkError(400, "bad event").
                        val errorMessage = try {

                            val errorBody = it.body

                            if (errorBody != null) {

                                val errorDto = dataSource.json.decodeFromString(

                                    ErrorResponseDto.serializer(),

                                    errorBody.string(),

                                )

                                errorDto.message ?: it.message

                            } else {

                                it.message

                            }

                        } catch (e: Exception) {

                            Logger.w(

                                "PixelRemoteDataSource",

                                "Ошибка парсинга тела ответа: ${e.message}",

                            )

                            it.message

                        }



                        val error = SdkError.networkError(it.code, errorMessage)



                        return SdkResult.failure(error)

                    }

                }

            }

        } catch (e: SocketTimeoutException) {

            // SocketTimeoutException is a subclass of IOException, so this catch has to stay ahead
            // of the IOException one or timeouts would be reported as connection errors.
            return SdkResult.failure(SdkError.timeoutError(e))

        } catch (e: IOException) {

            return SdkResult.failure(SdkError.connectionError(e))

        } catch (e: Exception) {

            // Covers the remaining failures, such as a DTO or serialization exception, or
            // Request.Builder rejecting a malformed task.url.
            return SdkResult.failure(

                SdkError.unknownError("Ошибка отправки пикселя", e),

            )

        }

    }

}
