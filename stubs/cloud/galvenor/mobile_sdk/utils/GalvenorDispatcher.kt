// Stand-in for the Galvenor mobile (push/in-app messaging) SDK, which no registry here serves: it registers nothing with any server.
package cloud.galvenor.mobile_sdk.utils

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger

/** Runs the SDK's commands. The stand-in has no SDK behind it: a command is only logged. */
object GalvenorDispatcher {

    fun post(command: Any) {
        GalvenorLogger.info(this, "Not run (no SDK): $command")
    }
}
