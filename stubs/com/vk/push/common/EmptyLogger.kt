// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common

/** Logs nothing. */
class EmptyLogger : Logger {
    override fun createLogger(tag: String): Logger = this

    override fun info(message: String, throwable: Throwable?) {}

    override fun warn(message: String, throwable: Throwable?) {}
}
