/*
 * Forwards player events to the settings dialog so that its rows are rebuilt from the player's
 * current state. Seven of the eight callbacks call updateItems every time. The
 * position-discontinuity callback refreshes only on a transition from buffering to playing or
 * paused.
 */
package controls.settings

import adaptivequality.AdaptiveConfig
import app.player.BasePlayer
import app.player.PlaybackState
import app.player.PlayerEventListener
import playback.tracks.AudioTrack
import videotracks.TextTrack
import app.player.track.VideoTrack

class PlayerUpdateListener(private val settingsDialog: SettingsDialog) : PlayerEventListener {
    override fun onMediaMetadata(player: BasePlayer, track: AudioTrack) {
        settingsDialog.updateItems()
    }

    override fun onPositionDiscontinuity(player: BasePlayer, oldState: PlaybackState, newState: PlaybackState) {
        // Other state pairs, including buffering to buffering, leave the rows as they are.
        if (oldState == PlaybackState.BUFFERING && (newState == PlaybackState.PLAYING || newState == PlaybackState.PAUSED)) {
            settingsDialog.updateItems()
        }
    }

    override fun onMediaItemTransition(player: BasePlayer, track: TextTrack, selected: Boolean) {
        settingsDialog.updateItems()
    }

    override fun onCues(player: BasePlayer, config: AdaptiveConfig) {
        settingsDialog.updateItems()
    }

    override fun onRepeatModeChanged(player: BasePlayer, value: Int) {
        settingsDialog.updateItems()
    }

    override fun onPlaybackSpeed(player: BasePlayer, speed: Float) {
        settingsDialog.updateItems()
    }

    override fun onMediaSource(player: BasePlayer, track: VideoTrack) {
        settingsDialog.updateItems()
    }

    override fun onMediaSourceAdded(player: BasePlayer, track: VideoTrack) {
        settingsDialog.updateItems()
    }
}
