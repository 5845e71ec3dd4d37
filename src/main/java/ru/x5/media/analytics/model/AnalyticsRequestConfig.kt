/*
 * Holds the network settings of the send queue as decoded by kotlinx.serialization, reading each
 * field from its snake_case key and using its default when that key is absent.
 */
package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuração de rede da fila de envio.
 */
@Serializable
class AnalyticsRequestConfig(
    @SerialName("active_queue")
    val activeQueue: Boolean = true,
    @SerialName("max_response_timeout")
    val maxResponseTimeoutSeconds: Int = DEFAULT_RESPONSE_TIMEOUT_SECONDS,
    @SerialName("max_connect_timeout")
    val maxConnectTimeoutSeconds: Int = DEFAULT_CONNECT_TIMEOUT_SECONDS,
) {
    /**
     * Fallback timeouts used when the keys are missing, both in seconds.
     */
    companion object {
        const val DEFAULT_RESPONSE_TIMEOUT_SECONDS = 30
        const val DEFAULT_CONNECT_TIMEOUT_SECONDS = 10
    }
}
