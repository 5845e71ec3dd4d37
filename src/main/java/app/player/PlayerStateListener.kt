/*
 * The default listener that every BasePlayer registers. It starts and stops the progress handler
 * held in messageQueue.second and passes video formats to the shared GL renderer.
 */
package app.player

import android.os.SystemClock
import app.camera.PlayerController
import app.player.track.VideoTrack
import app.progress.ProgressHandler

class PlayerStateListener(val player: PlayerController) : PlayerEventListener {

    /**
     * Starts progress ticks when playback starts and stops them otherwise.
     */
    override fun onPositionDiscontinuity(
        player: BaseEvent?,
        oldState: PlaybackState,
        newState: PlaybackState?
    ) {
        if (newState == PlaybackState.PLAYING) {
            val handler = this.player.messageQueue.second as ProgressHandler
            synchronized(handler) {
                // startTime of -1 marks the ticks as stopped. Checking it under the lock keeps a
                // second PLAYING event from sending a duplicate first tick.
                if (handler.startTime == -1L) {
                    handler.startTime = SystemClock.elapsedRealtime()
                    handler.sendMessage(handler.obtainMessage(1, handler))
                }
            }
        } else {
            (this.player.messageQueue.second as ProgressHandler).reset()
            val entry = this.player.messageQueue.second as ProgressHandler
            this.player.updatePosition(entry.elapsedPosition())
        }
    }

    /**
     * Passes the video track's render format to the GL renderer, if any.
     */
    override fun onMediaSourceAdded(player: BaseEvent, videoTrack: VideoTrack?) {
        // A null track or format gives a null render format, which is still passed on. Without a
        // GL renderer, nothing happens.
        val renderFormat = videoTrack?.videoFormat?.toRenderFormat()
        val handler = this.player.handler
        handler?.setTrackFormat(this.player, renderFormat)
    }
}
