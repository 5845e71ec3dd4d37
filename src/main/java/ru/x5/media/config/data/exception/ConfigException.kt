package ru.x5.media.config.data.exception

/**
 * Базовый класс для всех исключений при работе с конфигурацией.
 */
sealed class ConfigException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
