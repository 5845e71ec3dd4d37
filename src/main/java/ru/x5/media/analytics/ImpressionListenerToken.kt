package ru.x5.media.analytics

/**
 * Returned by ImpressionScope.addOnImpressionListener; cancel() removes that listener.
 */
fun interface ImpressionListenerToken {
    fun cancel()
}
