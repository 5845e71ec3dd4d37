/*
 * Writes log messages to Android Log under a tag built from the module name, and does nothing when
 * the logger is disabled. Each level method joins the optional prefix to the message and passes it
 * to logChunked, which splits long text into numbered parts. The w and e methods also log the
 * throwable's stack trace as a second, separately chunked message.
 */
package ru.x5.media.config.utils

import android.util.Log

internal class AndroidLogger(moduleName: String, private val enabled: Boolean) : Logger {
    private val tag: String = "RC[$moduleName]"

    // Длинные сообщения режем на чанки
    private val maxChunkLength: Int = 3000

    private fun logChunked(
        prefix: String?,
        message: String,
        log: (String, String) -> Unit,
    ) {
        // A null prefix leaves the message as it is; otherwise the text becomes "prefix: message".
        val full = if (prefix != null) "$prefix: $message" else message
        // Leaves 16 characters of room for the "[part/total] " header, so each chunk holds at most
        // 2984 characters.
        val chunkSize = (maxChunkLength - 16).coerceAtLeast(1)
        if (full.length <= chunkSize) {
            log(tag, full)
            return
        }

        // Rounds up: a 7000-character text gives (7000 + 2983) / 2984 = 3 parts of 2984, 2984 and
        // 1032 characters.
        val total = (full.length + chunkSize - 1) / chunkSize
        var index = 0
        var part = 1
        while (index < full.length) {
            val end = minOf(index + chunkSize, full.length)
            val chunk = full.substring(index, end)
            log(tag, "[$part/$total] $chunk")
            index = end
            part++
        }
    }

    override fun d(prefix: String?, message: String) {
        if (!enabled) return
        logChunked(prefix, message) { localTag, text -> Log.d(localTag, text) }
    }

    override fun i(prefix: String?, message: String) {
        if (!enabled) return
        logChunked(prefix, message) { localTag, text -> Log.i(localTag, text) }
    }

    override fun w(prefix: String?, message: String, throwable: Throwable?) {
        if (!enabled) return
        logChunked(prefix, message) { localTag, text -> Log.w(localTag, text) }
        throwable?.let {
            val st = Log.getStackTraceString(it)
            logChunked(prefix, st) { localTag, text -> Log.w(localTag, text) }
        }
    }

    override fun e(prefix: String?, message: String, throwable: Throwable?) {
        if (!enabled) return
        logChunked(prefix, message) { localTag, text -> Log.e(localTag, text) }
        throwable?.let {
            val st = Log.getStackTraceString(it)
            logChunked(prefix, st) { localTag, text -> Log.e(localTag, text) }
        }
    }
}
