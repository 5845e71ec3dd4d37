// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common

import android.util.Log

/** Logs to android.util.Log under the tag given. */
class DefaultLogger(private val tag: String) : Logger {
    override fun createLogger(tag: String): Logger = DefaultLogger("${this.tag}/$tag")

    override fun info(message: String, throwable: Throwable?) {
        Log.i(logTag(), message, throwable)
    }

    override fun warn(message: String, throwable: Throwable?) {
        Log.w(logTag(), message, throwable)
    }

    // Android limits log tags to 23 characters.
    private fun logTag(): String = if (tag.length <= 23) tag else tag.substring(0, 23)
}
