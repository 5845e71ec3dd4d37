package ru.x5.media.config.data.exception

/**
 * Исключение таймаута сетевого запроса
 */
class ConfigTimeoutException(
    message: String = "Превышен таймаут запроса",
    cause: Throwable? = null
) : ConfigNetworkException(message, null, cause)
