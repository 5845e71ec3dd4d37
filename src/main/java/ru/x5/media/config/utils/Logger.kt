package ru.x5.media.config.utils

/**
 * Простой логгер.
 */
public interface Logger {
    /** Логировать отладочные сообщения */
    public fun d(prefix: String? = null, message: String)

    /** Логировать информационные сообщения */
    public fun i(prefix: String? = null, message: String)

    /** Логировать предупреждения */
    public fun w(prefix: String? = null, message: String, throwable: Throwable? = null)

    /** Логировать ошибки */
    public fun e(prefix: String? = null, message: String, throwable: Throwable? = null)
}
