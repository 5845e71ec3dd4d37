package ru.x5.media.analytics.utils

/**
 * Time source of the SDK; SystemClock is the real one.
 */
interface Clock {
    fun currentTimeMillis(): Long
}
