package ru.x5.media.config.data.exception

/**
 * Исключение ошибки клиента при работе с сетью
 *
 * @param statusCode HTTP код ошибки
 */
class ConfigClientException(
    statusCode: Int,
    message: String = "Ошибка клиента с кодом: $statusCode",
    cause: Throwable? = null
) : ConfigNetworkException(message, statusCode, cause)
