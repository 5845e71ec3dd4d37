/*
 * Sends non-fatal clip playback errors to the error reporter, with the VPN country attached as
 * custom data, plus the clip and video source when they are given.
 */
package ui.clips

import app.analytics2.ErrorReporter
import app.clip.Clip
import one.video.player.VideoSource
import vpnapi.VpnRepository

class ClipsErrorReporter(
    private val nonFatalCrashlytics: ErrorReporter,
    private val evlaVik: VpnRepository,
) {
    fun reportError(
        throwable: Throwable,
        clip: Clip? = null,
        videoSource: VideoSource? = null
    ) {
        // Calling toString on a nullable value gives the text "null" when vpn or country is
        // missing, so this key is always sent.
        val isRussian = evlaVik.vpn?.country.toString()
        val customData = listOfNotNull(
            "isRussian" to isRussian,
            clip?.let { "clip" to it },
            videoSource?.let { "videoSource" to it }
        ).toMap()

        nonFatalCrashlytics.reportError(throwable, customData)
    }
}
