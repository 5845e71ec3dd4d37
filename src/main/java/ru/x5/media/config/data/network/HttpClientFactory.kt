package ru.x5.media.config.data.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlin.time.Duration
import kotlinx.serialization.json.Json
import ru.x5.media.X5MediaEnvironment
import ru.x5.media.config.utils.Logger

/**
 * Фабрика для создания настроенных экземпляров HttpClient
 */
internal object HttpClientFactory {

    /**
     * Создает настроенный экземпляр HttpClient
     *
     * @param environment Окружение для конфигурации (STAGE/PROD)
     * @param json Настройки JSON сериализации
     * @param logger Logger для логирования запросов в окружении STAGE
     * @param requestTimeout Таймаут запроса
     * @param connectTimeout Таймаут подключения
     * @return Настроенный экземпляр HttpClient
     */
    fun create(
        environment: X5MediaEnvironment,
        json: Json,
        logger: Logger,
        requestTimeout: Duration,
        connectTimeout: Duration,
    ): HttpClient = HttpClient(engineFactory) {
        engine {
            configureEngine(environment)
        }

        install(ContentNegotiation) {
            json(json)
        }

        install(HttpTimeout) {
            requestTimeoutMillis = requestTimeout.inWholeMilliseconds
            connectTimeoutMillis = connectTimeout.inWholeMilliseconds
        }

        defaultRequest {
            contentType(ContentType.Application.Json)
            url(NetworkConfig.getBaseUrl(environment))
        }

        if (environment == X5MediaEnvironment.STAGE) {

            install(Logging) {
                this.logger = object : io.ktor.client.plugins.logging.Logger {
                    override fun log(message: String) {
                        logger.d("HttpClient", message)
                    }
                }
                this.level = LogLevel.ALL
            }
        }

        expectSuccess = true
    }
}
