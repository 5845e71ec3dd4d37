package ru.x5.media.analytics.data.network

/**
 * Failed batch send. httpStatusCode is null when no HTTP response was received.
 */
internal class PixelSendException(
    val httpStatusCode: Int?,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {

    /** 4xx batches are dropped by the queue instead of being retried. */
    fun isHttp4xxError(): Boolean = httpStatusCode != null && httpStatusCode in 400..499
}
