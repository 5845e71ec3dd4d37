/*
 * Carries the user id, request and connect timeouts, and a logging flag for remote config, with
 * value equality and an internal copy that changes single fields.
 */
package ru.x5.media.config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Опции работы модуля remote config.
 *
 * @property userId идентификатор пользователя.
 * @property requestTimeout таймаут запроса.
 * @property connectTimeout таймаут установки соединения.
 * @property isLoggingEnabled включить логирование.
 */
public class RemoteConfigOptions(
    val userId: String? = null,
    val requestTimeout: Duration = 10.seconds,
    val connectTimeout: Duration = 3.seconds,
    val isLoggingEnabled: Boolean = false,
) {
    /**
     * Each parameter defaults to the current value, so copy(userId = "a") keeps both timeouts and
     * the logging flag.
     */
    internal fun copy(
        userId: String? = this.userId,
        requestTimeout: Duration = this.requestTimeout,
        connectTimeout: Duration = this.connectTimeout,
        isLoggingEnabled: Boolean = this.isLoggingEnabled,
    ): RemoteConfigOptions = RemoteConfigOptions(userId, requestTimeout, connectTimeout, isLoggingEnabled)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != RemoteConfigOptions::class.java) return false
        other as RemoteConfigOptions
        // The order of these checks affects only speed; all four fields must match.
        if (isLoggingEnabled != other.isLoggingEnabled) return false
        if (userId != other.userId) return false
        if (requestTimeout != other.requestTimeout) return false
        if (connectTimeout != other.connectTimeout) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the logging flag and folds in the other fields with 31; a null
        // userId adds 0, so equal options always hash alike.
        var result = isLoggingEnabled.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + requestTimeout.hashCode()
        result = 31 * result + connectTimeout.hashCode()
        return result
    }
}
