// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk.logger

import android.util.Log

/** The SDK's log, tagged with the class of the object that writes. */
object GalvenorLogger {

    fun info(source: Any, message: String) {
        Log.i(tag(source), message)
    }

    fun error(source: Any, message: String) {
        Log.e(tag(source), message)
    }

    private fun tag(source: Any): String = "Galvenor/" + source.javaClass.simpleName
}

fun logInfo(source: Any, message: String) = GalvenorLogger.info(source, message)
