// Stand-in for the One Video SDK's playback manager (one.video.player; no registry serves it), as app/player/di/PlayerModule.kt builds it: it holds the listener; with no SDK player behind it no playback is reported.
package one.video.player

import android.content.Context

/** The video a playback event is about. */
class VideoSource

/** Told when playback of a source starts, fails or stops. */
interface PlaybackListener {
    fun onStart(videoSource: VideoSource, playingDuration: Long)
    fun onError(videoSource: VideoSource, exception: Exception)
    fun onStop(videoSource: VideoSource)
}

class PlaybackManager(val context: Context) {
    var listener: PlaybackListener? = null
}

fun createPlaybackManager(context: Context): PlaybackManager = PlaybackManager(context)
