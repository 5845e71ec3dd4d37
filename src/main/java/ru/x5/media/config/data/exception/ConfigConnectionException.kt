package ru.x5.media.config.data.exception

/**
 * Исключение соединения: сетевой сбой, не подошедший ни под один другой тип
 */
class ConfigConnectionException(
    message: String,
    cause: Throwable? = null
) : ConfigNetworkException(message, null, cause)
