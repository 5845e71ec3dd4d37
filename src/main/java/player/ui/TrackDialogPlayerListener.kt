/*
 * Forwards player events to TrackDialog.updateOptions, so its rows and checks follow the player.
 * It refreshes when a media source is set or added, and when buffering ends in playing or paused.
 */
package player.ui

import app.player.BasePlayer
import app.player.PlaybackState
import app.player.PlayerEventListener
import app.player.track.VideoTrack

class TrackDialogPlayerListener(private val dialog: TrackDialog) : PlayerEventListener {
	override fun onPositionDiscontinuity(player: BasePlayer?, oldState: PlaybackState, newState: PlaybackState?) {
		// Other state changes leave the list as it is.
		if (oldState == PlaybackState.BUFFERING && (newState == PlaybackState.PLAYING || newState == PlaybackState.PAUSED)) {
			dialog.updateOptions()
		}
	}

	override fun onMediaSource(player: BasePlayer?, track: VideoTrack?) {
		dialog.updateOptions()
	}

	override fun onMediaSourceAdded(player: BasePlayer?, track: VideoTrack?) {
		dialog.updateOptions()
	}
}
