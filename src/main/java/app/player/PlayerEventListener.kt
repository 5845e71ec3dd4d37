/*
 * Gives every PlayerListener callback an empty default body, so an implementation overrides only
 * the events it needs. PlayerStateListener, for example, overrides just two. Each default ignores
 * its arguments.
 */
package app.player

import app.adaptive.AdaptiveConfig
import app.attachment.SurfaceAttachment
import app.media.MediaMetadata
import app.player.track.TextTrack
import app.player.track.VideoTrack
import app.playlist.MediaSpec
import app.playlist.PlaylistPosition

interface PlayerEventListener : PlayerListener {
    override fun onStopped(player: BaseEvent) { }

    override fun onPlayWhenReady(player: BaseEvent, playWhenReady: Boolean) { }

    override fun onIsPlayingChanged(player: BaseEvent, isPlaying: Boolean) { }

    override fun onPlaybackStateChanged(player: BaseEvent) { }

    override fun onRepeatModeSet(player: BaseEvent, repeatMode: RepeatMode) { }

    override fun onVolumeChanged(player: BaseEvent, volume: Float) { }

    /**
     * DelegatingInvoker kind 0 calls this on each listener of a PlayerEventDispatcher.
     */
    override fun onTrackSelection(player: BaseEvent,
                                  reason: TimelineChangeReason,
                                  oldPosition: PlaylistPosition,
                                  newPosition: PlaylistPosition) { }

    /**
     * Called when the playback speed changes.
     */
    override fun onPlaybackSpeed(player: BaseEvent,
                                 playbackSpeed: Float) { }

    override fun onSeekStart(player: BaseEvent) { }

    override fun onSeek(player: BaseEvent, timeSeek: Long) { }

    override fun onPrepared(player: BaseEvent) { }

    override fun onSurfaceAttached(attachment: SurfaceAttachment, source: MediaSpec?, player: BaseEvent) { }

    override fun onEnd(player: BaseEvent) { }

    override fun onPause(player: BaseEvent) { }

    /**
     * Called when the playback state changes.
     */
    override fun onPositionDiscontinuity(player: BaseEvent?,
                                         oldState: PlaybackState,
                                         newState: PlaybackState?) { }

    override fun onReset(player: BaseEvent) { }

    override fun onBuffering(player: BaseEvent) {}

    override fun onStart(player: BaseEvent) {}

    override fun onClose(player: BaseEvent) { }

    /**
     * The track argument may be null.
     */
    override fun onMediaItemTransition(player: BaseEvent, useSeeker: TextTrack?, automatic: Boolean) { }

    override fun onMediaMetadata(player: BaseEvent, mediaMetadata: MediaMetadata?) { }

    /**
     * Takes the mode as an Int, unlike onRepeatModeSet, which takes a RepeatMode.
     */
    override fun onRepeatModeChanged(
        player: BaseEvent,
        repeatMode: Int
    ) {
    }

    override fun onMediaSourceAdded(player: BaseEvent, videoTrack: VideoTrack?) { }

    override fun onMediaSource(player: BaseEvent, videoTrack: VideoTrack?) { }

    override fun onLoading(player: BaseEvent) { }

    override fun onCues(player: BaseEvent, newConfig: AdaptiveConfig) { }
}
