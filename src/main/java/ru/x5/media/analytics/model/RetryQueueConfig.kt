/*
 * Holds retry-queue settings decoded with kotlinx.serialization from snake_case keys; each
 * property has a default that is used when its key is absent, and time values are in seconds.
 */
package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RetryQueueConfig(
    @SerialName("initial_delay")
    val initialDelaySeconds: Int = 1,
    @SerialName("exponential_step_delay")
    val exponentialStepDelay: Int = 2,
    @SerialName("time_delay")
    val timeDelaySeconds: Long = 12600L,
    @SerialName("events_limit")
    val eventsLimit: Int = 100000,
    @SerialName("time_save_limit")
    val timeSaveLimitSeconds: Long = 604800L
) {
    /**
     * Converts the seconds value on each read, so the default 604800 gives 604800000 ms.
     */
    val timeSaveLimitMs: Long
        get() = timeSaveLimitSeconds * 1000L
}
