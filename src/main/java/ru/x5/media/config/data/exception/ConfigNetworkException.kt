package ru.x5.media.config.data.exception

/**
 * Базовый класс для исключений при работе с сетью
 */
sealed class ConfigNetworkException(
    message: String,
    val statusCode: Int? = null,
    cause: Throwable? = null
) : ConfigException(message, cause)
