/*
 * Fetches a configuration of type T over HTTP and returns it inside a Result rather than throwing.
 * getConfig posts the request DTO, reads the response body as text and hands it to the injected
 * serializer for decoding, logging each stage through the shared logger. Any failure on that path
 * is first captured as a failed Result. recoverCatching then maps it to one of the
 * Config*Exception types, and because every branch throws, the failure side always holds one of
 * those. Coroutine cancellation is the one case that is rethrown instead of wrapped.
 */
package ru.x5.media.config.data.datasource.remote

import io.ktor.serialization.JsonConvertException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.path
import kotlinx.serialization.SerializationException
import ru.x5.media.config.RemoteConfigSerializer
import ru.x5.media.config.data.exception.ConfigClientException
import ru.x5.media.config.data.exception.ConfigConnectionException
import ru.x5.media.config.data.exception.ConfigDeserializationException
import ru.x5.media.config.data.exception.ConfigServerException
import ru.x5.media.config.data.exception.ConfigTimeoutException
import ru.x5.media.config.data.network.dto.RemoteConfigRequestDto
import ru.x5.media.config.utils.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Ktor implementation of RemoteConfigDataSource.
 * Handles network communication with the media config server.
 *
 * @param T Type of configuration data structure
 */
internal class KtorRemoteConfigDataSource<T>(
    private val httpClientFactory: () -> HttpClient,
    private val logger: Logger,
    private val serializer: RemoteConfigSerializer<T>
) : RemoteConfigDataSource<T> {

    override suspend fun getConfig(request: RemoteConfigRequestDto?): Result<T> {
        return try {
            logger.d("RemoteConfigDataSource", "Запрос конфигурации")
            
            // A client is requested from the factory on every call, so this class keeps no client
            // instance between requests.
            val httpClient = httpClientFactory()
            
            val response = httpClient.post {
                method = HttpMethod.Post
                url { path("/api/v1/configure") }
                setBody(request)
            }
            
            // The body is read as raw text rather than decoded by Ktor, which leaves all decoding
            // to the injected serializer.
            val rawJson = response.bodyAsText()
            logger.d("RemoteConfigDataSource", "Конфигурация получена")
            
            // Преобразуем JSON в нужный тип данных
            val config = serializer.decode(rawJson)
            logger.d("RemoteConfigDataSource", "Конфигурация успешно преобразована")
            
            Result.success(config)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine actually stops it, instead of
            // becoming a failed Result and then a ConfigConnectionException in the else branch.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.recoverCatching { e ->
            // Failures are mapped to config exceptions and returned as a failed Result
            when (e) {
                is ServerResponseException -> {
                    // Example: a 503 response that the client raises as ServerResponseException
                    // becomes Result.failure(ConfigServerException(statusCode = 503)).
                    val statusCode = e.response.status.value
                    logger.e("RemoteConfigDataSource", "Ошибка сервера: $statusCode", e)
                    throw ConfigServerException(
                        statusCode = statusCode,
                        message = "Server error: ${e.message}",
                        cause = e
                    )
                }
                is ClientRequestException -> {
                    val statusCode = e.response.status.value
                    logger.e("RemoteConfigDataSource", "Ошибка клиента: $statusCode")
                    throw ConfigClientException(
                        statusCode = statusCode,
                        message = "Client error: ${e.message}",
                        cause = e
                    )
                }
                is HttpRequestTimeoutException -> {
                    logger.e("RemoteConfigDataSource", "Таймаут запроса: ${e.message}")
                    throw ConfigTimeoutException(
                        message = "Request timeout: ${e.message}",
                        cause = e
                    )
                }
                is JsonConvertException, is SerializationException -> {
                    // Covers decode failures from serializer.decode as well as Ktor conversion
                    // errors, as long as they surface as one of these two exception types.
                    logger.e("RemoteConfigDataSource", "Ошибка парсинга/сериализации: ${e.message}")
                    throw ConfigDeserializationException(
                        message = "Failed to parse response: ${e.message}",
                        cause = e
                    )
                }
                else -> {
                    // Catch-all: any other failure is reported as a connection failure, including
                    // exceptions from the client factory or serializer errors that are not
                    // SerializationException.
                    logger.e("RemoteConfigDataSource", "Ошибка соединения: ${e.message}")
                    throw ConfigConnectionException(
                        message = "Connection failed: ${e.message}",
                        cause = e
                    )
                }
            }
        }
    }

    public companion object
}
