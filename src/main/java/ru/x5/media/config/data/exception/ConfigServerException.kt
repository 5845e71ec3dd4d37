package ru.x5.media.config.data.exception

/**
 * Исключение ошибки сервера при работе с сетью
 *
 * @param statusCode HTTP код ошибки
 */
class ConfigServerException(
    statusCode: Int,
    message: String = "Ошибка сервера с кодом: $statusCode",
    cause: Throwable? = null
) : ConfigNetworkException(message, statusCode, cause)
