/*
 * Forwards player events to QualityDialog.updateOptions, so the checked entry follows the player
 * while the dialog is open. It refreshes on cues, on a media source being set or added, and on a
 * discontinuity that leaves buffering.
 */
package player.ui

import app.player.BasePlayer
import app.player.PlaybackState
import app.player.PlayerEventListener
import app.player.track.VideoTrack
import app.quality.ArticleItem

class QualityDialogPlayerListener(private val dialog: QualityDialog) : PlayerEventListener {
	override fun onPositionDiscontinuity(player: BasePlayer?, oldState: PlaybackState, newState: PlaybackState?) {
		// Refreshes only when buffering ends in playing or paused; every other transition is
		// ignored.
		if (oldState == PlaybackState.BUFFERING && (newState == PlaybackState.PLAYING || newState == PlaybackState.PAUSED)) {
			dialog.updateOptions()
		}
	}

	override fun onCues(player: BasePlayer?, config: ArticleItem?) {
		dialog.updateOptions()
	}

	override fun onMediaSource(player: BasePlayer?, track: VideoTrack?) {
		dialog.updateOptions()
	}

	override fun onMediaSourceAdded(player: BasePlayer?, track: VideoTrack?) {
		dialog.updateOptions()
	}
}
