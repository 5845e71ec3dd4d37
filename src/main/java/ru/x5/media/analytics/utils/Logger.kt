/*
 * Provides a global logger that is off by default and writes to Android Log under one fixed tag,
 * putting the caller's tag inside the message text. All four level methods do nothing while
 * isEnabled is false and pass their text to sendChunked, which splits long text into parts. w and
 * e log a throwable's stack trace as a second, separately chunked message.
 */
package ru.x5.media.analytics.utils

import android.util.Log
import kotlin.math.min

object Logger {

    private const val TAG = "X5MediaAnalytics"
    private const val MAX_LOG_LENGTH = 3000

    var isEnabled: Boolean = false

    fun d(tag: String? = null, message: String) {
        if (isEnabled) sendChunked(tag, message) { t, m -> Log.d(t, m) }
    }

    fun i(tag: String? = null, message: String) {
        if (isEnabled) sendChunked(tag, message) { t, m -> Log.i(t, m) }
    }

    fun w(tag: String? = null, message: String, throwable: Throwable? = null) {
        if (isEnabled) {
            sendChunked(tag, message) { tg, m -> Log.w(tg, m) }
            throwable?.let { sendChunked(tag, Log.getStackTraceString(it)) { tg, m -> Log.w(tg, m) } }
        }
    }

    fun e(tag: String? = null, message: String, throwable: Throwable? = null) {
        if (isEnabled) {
            sendChunked(tag, message) { tg, m -> Log.e(tg, m) }
            throwable?.let { sendChunked(tag, Log.getStackTraceString(it)) { tg, m -> Log.e(tg, m) } }
        }
    }

    // Logcat truncates long entries, so long messages are split into numbered parts.
    private fun sendChunked(tag: String?, message: String, level: (String, String) -> Unit) {
        // The caller's tag is added to the text because every entry uses TAG as the Log tag, and
        // its length counts toward the limit.
        val fullMessage = tag?.let { "$it: $message" } ?: message

        if (fullMessage.length <= MAX_LOG_LENGTH) {
            level(TAG, fullMessage)
        } else {
            var startIndex = 0
            // Ceiling division: a 7000-character message gives (7000 + 2999) / 3000 = 3 chunks of
            // 3000, 3000 and 1000 characters.
            val totalChunks = (fullMessage.length + MAX_LOG_LENGTH - 1) / MAX_LOG_LENGTH
            var currentChunk = 1
            while (startIndex < fullMessage.length) {
                val endIndex = min(fullMessage.length, startIndex + MAX_LOG_LENGTH)
                val chunk = fullMessage.substring(startIndex, endIndex)
                // The [n/total] prefix is added after splitting, so a logged line can be longer
                // than 3000 characters by the length of that prefix.
                level(TAG, "[$currentChunk/$totalChunks] $chunk")
                startIndex = endIndex
                currentChunk++
            }
        }
    }
}
