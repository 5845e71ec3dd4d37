package ru.x5.media.config.data.exception

/**
 * Исключение ошибки десериализации JSON
 */
class ConfigDeserializationException(
    message: String = "Не удалось десериализовать конфигурацию",
    cause: Throwable? = null
) : ConfigException(message, cause)
