// Stand-in for the One Video player SDK (one.video.player; no registry serves it): the player API app/video/VideoAnalyticsTracker.kt calls, with playback handed on to a media3 Player. Not the SDK's player or renderer.
package one.video.player

import java.util.concurrent.CopyOnWriteArrayList

/** A player whose events a [PlayerListener] receives. */
interface Player

/** Keeps the playback state and the position listeners. */
abstract class BasePlayer : Player {
    @Volatile
    var state: PlaybackState = PlaybackState.IDLE

    val positionListeners = CopyOnWriteArrayList<ProgressListener>()

    fun addPositionChangeListener2(listener: ProgressListener) {
        positionListeners.add(listener)
    }

    fun removePositionChangeListener2(listener: ProgressListener) {
        positionListeners.remove(listener)
    }
}

/** Plays through the given media3 player; positions and durations are in milliseconds. */
class VideoPlayer(val player: androidx.media3.common.Player) : BasePlayer() {
    fun currentPosition(): Long = player.currentPosition

    fun duration(): Long = player.duration

    fun pause() = player.pause()

    fun stop() = player.stop()

    fun release() = player.release()
}

/** Receives the position and its maximum, in milliseconds. */
fun interface ProgressListener {
    fun onProgress(player: Player, current: Long, max: Long)
}

/** The player's events. */
interface PlayerListener {
    fun onRepeatModeSet(player: Player, repeatMode: RepeatMode)
    fun onClose(player: Player)
    fun onPrepared(player: Player)
    fun onPause(player: Player)
    fun onStopped(player: Player)
    fun onBuffering(player: Player)
    fun onLoading(player: Player)
    fun onSurfaceAttached(surface: SurfaceTarget, scalingMode: SurfaceSize?, player: Player)
    fun onIsPlayingChanged(player: Player, isPlaying: Boolean)
    fun onCues(player: Player, newConfig: AdaptiveTrackSelectionConfig)
    fun onSeek(player: Player, newPosition: Long)
    fun onVolumeChanged(player: Player, volume: Float)
    fun onMediaItemTransition(player: Player, fromMediaItem: TextTrack?, toMediaItem: Boolean)
    fun onMediaSource(player: Player, mediaSource: VideoTrack?)
    fun onPlaybackSpeed(player: Player, playbackSpeed: Float)
    fun onPlaybackStateChanged(player: Player)
    fun onPlayWhenReady(player: Player, playWhenReady: Boolean)
    fun onMediaMetadata(player: Player, metadata: MediaMetadata?)
    fun onMediaSourceAdded(player: Player, mediaSource: VideoTrack?)
    fun onTrackSelection(player: Player, reason: TimelineChangeReason, oldPosition: PlayerPosition, newPosition: PlayerPosition)
    fun onSeekStart(player: Player)
    fun onRepeatModeChanged(player: Player, repeatMode: Int)
    fun onStart(player: Player)
    fun onPositionDiscontinuity(player: Player, oldState: PlaybackState, newState: PlaybackState)
    fun onEnd(player: Player)
    fun onReset(player: Player)
}
