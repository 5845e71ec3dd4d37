/*
 * Turns video player callbacks into analytics events for one video in one placement, kept alive as
 * a ViewModel. The player listener it exposes attaches a player and a progress listener when that
 * player starts; progress ticks then become Watched percentage milestones, buffering becomes
 * Pause, the switch into playing becomes Play (or stops the player when the controller has no
 * content for the video), and seek-caused changes become forward or backward taps. Full-screen
 * toggles arrive through the ToggleNotifier and send TapFullScreen while updating the controller's
 * screen. The attached player, its progress listener and the last milestone are shared state, and
 * onCleared detaches and releases the player.
 */
package app.video

import androidx.lifecycle.ViewModel
import app.analytics2.TrackableEvent
import app.analytics2.VideoEvent
import one.video.player.BasePlayer
import one.video.player.RepeatMode
import one.video.player.Player
import one.video.player.PlaybackState
import one.video.player.PlayerListener
import one.video.player.ProgressListener
import one.video.player.TimelineChangeReason
import one.video.player.MediaMetadata
import one.video.player.TextTrack
import one.video.player.VideoTrack
import one.video.player.PlayerPosition
import one.video.player.SurfaceSize
import one.video.player.SurfaceTarget
import one.video.player.AdaptiveTrackSelectionConfig
import one.video.player.VideoPlayer
import events.ToggleNotifier

/**
 * Every event carries the same videoId, materialTypeWithId, screenClass and placement from
 * analyticsParams, so one instance serves one video in one placement.
 */
class VideoAnalyticsTracker(
    private val videoAnalytics: VideoEvent,
    private val analyticsParams: VideoAnalyticsParams,
    private val videoPlaybackController: VideoAnalyticsHolder,
    private val videoIdentifier: VideoIdentifier,
) : ViewModel() {

    /**
     * Its one listener, added in init, turns each Boolean toggle into a TapFullScreen event and a
     * screen update.
     */
    private val callbacks = ToggleNotifier()
    /**
     * Set only by attachPlayer when a player starts and cleared in onCleared; while it is null,
     * reported positions fall back to 0.
     */
    private var player: Player? = null
    private var playerListener: ProgressListener? = null
    /**
     * The last percentage bucket sent, so a bucket is reported once per change; it is kept when a
     * new player is attached.
     */
    private var lastMilestone: VideoEvent.VideoViewPercentage? = null
    /**
     * Declared last so it is built after the other fields. attachPlayer is reached only through
     * this listener's onStart, so nothing is tracked until a caller registers it with a player via
     * getPlayerListener.
     */
    private val playerEventListener: PlayerListener = createPlayerListener()

    init {
        callbacks.listeners.add { isFullScreen: Boolean -> sendPlaybackState(isFullScreen) }
    }

    fun getPlacementState() = videoPlaybackController.getPlacementState()

    fun getCallbacks(): ToggleNotifier = callbacks

    fun getPlayerListener(): PlayerListener = playerEventListener

    /**
     * With no player, null is compared with PLAYING, which yields false.
     */
    fun isPlaying(): Boolean = player?.let { (it as BasePlayer).state } == PlaybackState.PLAYING

    private fun sendPlaybackState(isFullScreen: Boolean) {
        videoAnalytics.onEvent(
            VideoEvent.PlayerAction.TapFullScreen(
                videoId = analyticsParams.videoId,
                materialTypeWithId = analyticsParams.materialTypeWithId,
                currentVideoTime = VideoEvent.CurrentVideoTime(
                    player?.let { (it as VideoPlayer).currentPosition().toInt() } ?: 0,
                ),
                screenClass = analyticsParams.screenClass,
                placementType = analyticsParams.placement,
            ),
        )
        // Entering full screen records videoIdentifier as the controller's screen; leaving full
        // screen clears it with null.
        videoPlaybackController.updateScreen(if (isFullScreen) videoIdentifier else null)
    }

    /**
     * Only pauses: a call while not playing, or with no attached player, does nothing.
     */
    fun resumePlayback() {
        if (isPlaying()) {
            player?.let { (it as VideoPlayer).pause() }
        }
    }

    private fun createPlayerListener(): PlayerListener {
        return object : PlayerListener {
            override fun onRepeatModeSet(player: Player, repeatMode: RepeatMode) {}
            override fun onClose(player: Player) {}
            override fun onPrepared(player: Player) {}
            override fun onPause(player: Player) {}

            override fun onStopped(player: Player) {}
            override fun onBuffering(player: Player) {
                // A buffering callback is reported as a Pause event at the player's current
                // position.
                trackPosition((player as VideoPlayer).currentPosition())
            }

            override fun onLoading(player: Player) {
            }

            override fun onSurfaceAttached(
                surface: SurfaceTarget,
                scalingMode: SurfaceSize?,
                player: Player,
            ) {}

            override fun onIsPlayingChanged(player: Player, isPlaying: Boolean) {
                // Only the change into playing is handled; playback stopping sends nothing here.
                if (isPlaying) {
                    trackStop()
                }
            }

            override fun onCues(player: Player, newConfig: AdaptiveTrackSelectionConfig) {}

            override fun onSeek(player: Player, newPosition: Long) {}

            override fun onVolumeChanged(player: Player, volume: Float) {}
            override fun onMediaItemTransition(
                player: Player,
                fromMediaItem: TextTrack?,
                toMediaItem: Boolean,
            ) {
            }

            override fun onMediaSource(player: Player, mediaSource: VideoTrack?) {}
            override fun onPlaybackSpeed(player: Player, playbackSpeed: Float) {}
            override fun onPlaybackStateChanged(player: Player) {}

            override fun onPlayWhenReady(player: Player, playWhenReady: Boolean) {}

            override fun onMediaMetadata(
                player: Player,
                metadata: MediaMetadata?,
            ) {
            }

            override fun onMediaSourceAdded(
                player: Player,
                mediaSource: VideoTrack?,
            ) {
            }

            override fun onTrackSelection(
                player: Player,
                reason: TimelineChangeReason,
                oldPosition: PlayerPosition,
                newPosition: PlayerPosition,
            ) {
                // Only seek-caused changes are reported; changes for any other reason are ignored.
                if (reason == TimelineChangeReason.SEEK) {
                    trackSeek(oldPosition = oldPosition, newPosition = newPosition)
                }
            }

            override fun onSeekStart(player: Player) {
            }

            override fun onRepeatModeChanged(player: Player, repeatMode: Int) {
            }

            override fun onStart(player: Player) {
                // Each start re-attaches, so the most recently started player is the one progress
                // and positions are read from.
                attachPlayer(player)
            }

            override fun onPositionDiscontinuity(
                player: Player,
                oldState: PlaybackState,
                newState: PlaybackState,
            ) {
            }

            override fun onEnd(player: Player) {
            }

            override fun onReset(player: Player) {
            }
        }
    }

    private fun trackPosition(position: Long) {
        videoAnalytics.onEvent(
            VideoEvent.PlayerAction.Pause(
                videoId = analyticsParams.videoId,
                materialTypeWithId = analyticsParams.materialTypeWithId,
                currentVideoTime = VideoEvent.CurrentVideoTime(position.toInt()),
                screenClass = analyticsParams.screenClass,
                placementType = analyticsParams.placement,
            ),
        )
    }

    private fun trackStop() {
        // With content registered for videoIdentifier, the placement is updated and Play is sent;
        // without it, the player is stopped and no event is sent.
        val currentContent = videoPlaybackController.getContent(videoIdentifier)
        if (currentContent != null) {
            videoPlaybackController.updatePlacement(videoIdentifier)
            videoAnalytics.onEvent(
                VideoEvent.PlayerAction.Play(
                    materialTypeWithId = analyticsParams.materialTypeWithId,
                    currentVideoTime = VideoEvent.CurrentVideoTime(
                        player?.let { (it as VideoPlayer).currentPosition().toInt() } ?: 0,
                    ),
                    videoId = analyticsParams.videoId,
                    screenClass = analyticsParams.screenClass,
                    placementType = analyticsParams.placement,
                ),
            )
        } else {
            player?.let { (it as VideoPlayer).stop() }
        }
    }

    private fun trackSeek(
        oldPosition: PlayerPosition,
        newPosition: PlayerPosition,
    ) {
        // A strictly later position gives TapForward, and an equal or earlier one gives
        // TapBackward. From 30000 to 45000 ms it is TapForward with times 30000 and 45000; a seek
        // from 30000 to 30000 counts as backward.
        val trackableEvent: VideoEvent.PlayerAction = if (newPosition.positionMs > oldPosition.positionMs) {
            VideoEvent.PlayerAction.TapForward(
                videoId = analyticsParams.videoId,
                materialTypeWithId = analyticsParams.materialTypeWithId,
                currentVideoTime = VideoEvent.CurrentVideoTime(oldPosition.positionMs.toInt()),
                seekedVideoTime = VideoEvent.SeekedVideoTime(newPosition.positionMs.toInt()),
                screenClass = analyticsParams.screenClass,
                placementType = analyticsParams.placement,
            )
        } else {
            VideoEvent.PlayerAction.TapBackward(
                videoId = analyticsParams.videoId,
                materialTypeWithId = analyticsParams.materialTypeWithId,
                currentVideoTime = VideoEvent.CurrentVideoTime(oldPosition.positionMs.toInt()),
                seekedVideoTime = VideoEvent.SeekedVideoTime(newPosition.positionMs.toInt()),
                screenClass = analyticsParams.screenClass,
                placementType = analyticsParams.placement,
            )
        }

        videoAnalytics.onEvent(trackableEvent)
    }

    private fun attachPlayer(newPlayer: Player) {
        // Removing the listener from the old player first keeps just one progress listener
        // registered through this tracker, so milestones are not sent twice.
        playerListener?.let { listener ->
            player?.let { (it as BasePlayer).removePositionChangeListener2(listener) }
        }
        player = newPlayer
        // The lambda captures newPlayer and passes it as both player and source.
        playerListener = ProgressListener { _, newPosition, timeLeft ->
            onProgressMilestone(newPlayer, newPlayer, newPosition, timeLeft)
        }.also { listener ->
            (newPlayer as BasePlayer).addPositionChangeListener2(listener)
        }
    }

    private fun onProgressMilestone(
        player: Player,
        source: Player,
        newPosition: Long,
        timeLeft: Long,
    ) {
        val playerDuration = (player as VideoPlayer).duration()
        // With a duration of 200000 and a position of 60000, the result is 30, so
        // TWENTY_FIVE_PERCENT is sent; later ticks in 25..49 send nothing until the bucket
        // changes. A null bucket leaves lastMilestone unchanged, and returning to an earlier
        // bucket sends it again.
        val currentValue = newPosition.totalPercentageOfValue(playerDuration)
        if (currentValue != null && lastMilestone != currentValue) {
            lastMilestone = currentValue
            videoAnalytics.onEvent(
                VideoEvent.PlayerAction.Watched(
                    videoViewPercentage = currentValue,
                    videoId = analyticsParams.videoId,
                    materialTypeWithId = analyticsParams.materialTypeWithId,
                    currentVideoTime = VideoEvent.CurrentVideoTime(newPosition.toInt()),
                    screenClass = analyticsParams.screenClass,
                    placementType = analyticsParams.placement
                )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the progress listener, releases the player and drops the reference, so
        // isPlaying returns false afterwards.
        playerListener?.let { listener ->
            player?.let { (it as BasePlayer).removePositionChangeListener2(listener) }
        }
        player?.let { (it as VideoPlayer).release() }
        player = null
    }

    private fun Long.totalPercentageOfValue(totalValue: Long): VideoEvent.VideoViewPercentage? {
        // A zero duration returns null before the division, which avoids the ArithmeticException
        // that Long division by zero throws.
        if (totalValue == 0L) return null
        // Integer division truncates, so 99.9% becomes 99 and falls in the 95..99 bucket. Values
        // under 10, over 100 or negative map to null, and 100 needs the position to reach the
        // duration.
        val progress = (this * 100 / totalValue).toInt()
        return when (progress) {
            in 10..24 -> VideoEvent.VideoViewPercentage.TEN_PERCENT
            in 25..49 -> VideoEvent.VideoViewPercentage.TWENTY_FIVE_PERCENT
            in 50..74 -> VideoEvent.VideoViewPercentage.FIFTY_PERCENT
            in 75..94 -> VideoEvent.VideoViewPercentage.SEVENTY_FIVE_PERCENT
            in 95..99 -> VideoEvent.VideoViewPercentage.NINETY_FIVE_PERCENT
            100 -> VideoEvent.VideoViewPercentage.ONE_HUNDRED_PERCENT
            else -> null
        }
    }
}
