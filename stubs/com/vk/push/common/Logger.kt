// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.common

/** A tagged logger; child loggers add their own tag. */
interface Logger {
    fun createLogger(tag: String): Logger

    /** A child logger tagged with the simple class name of owner. */
    fun createLogger(owner: Any): Logger = createLogger(owner.javaClass.simpleName)

    fun info(message: String, throwable: Throwable? = null)

    fun warn(message: String, throwable: Throwable? = null)
}
