package ru.x5.media.config.data.exception

/**
 * Исключение ошибки чтения конфигурации из локального хранилища
 */
class ConfigReadException(
    message: String = "Не удалось прочитать конфигурацию из локального хранилища",
    cause: Throwable? = null
) : ConfigException(message, cause)
