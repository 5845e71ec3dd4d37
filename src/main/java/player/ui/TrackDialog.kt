/*
 * A dialog listing the player's video tracks, plus an automatic entry when adaptive selection is
 * on and more than one track exists. Picking a track either switches the current playlist to that
 * track's entry, keeping position and speed, or selects the track directly. Picking the automatic
 * entry clears the forced selection. Every pick reports a TrackSelected event and closes the
 * dialog, and updateOptions is rerun on creation and on player events.
 */
package player.ui

import android.content.Context
import android.os.Bundle
import app.animation3.ControlsStateHandler
import app.camera.MediaSourceQueue
import app.camera.PlayerController
import app.player.BasePlayer
import app.playlist.IdlePlaylistState
import app.playlist.Playlist
import app.playlist.PlaylistPosition
import app.playlist.PlaylistSourceList
import app.recycler.BaseTrackDialog
import app.recycler.ListItem
import app.recycler.TrackSelected
import comment.rating.FunctionAdapter

class TrackDialog(context: Context, player: BasePlayer, private val controlsStateHandler: ControlsStateHandler?) : BaseTrackDialog(context, player) {
	private val playerListener = TrackDialogPlayerListener(this)
	private val itemBinder = TrackItemBinder(this, context, player)

	override val binder
		get() = itemBinder
	override val listener
		get() = playerListener


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		updateOptions()
	}

	override fun onItemSelected(item: ListItem) {
		val trackItem = item as TrackItem
		val track = trackItem.track
		// A null track is the automatic entry.
		if (track != null) {
			var controller = player as PlayerController
			val message = "selectVideoTrack() - videoTrack= $track"
			Exception()
			PlayerController.logDebug(message)

			// Only a non-null state leads anywhere. An idle state is set to null and then takes
			// the direct selectAudioTrack branch, while a null state changes nothing before the
			// event is sent.
			var state = controller.currentPlaylistState()
			if (state != null) {
				if (state is IdlePlaylistState) {
					state = null
				}

				if (state is Playlist) {
					var items = state.items
					// Switch to the playlist entry of the chosen track, keeping position and speed
					if (items.any { it.id == track.getVideoFormat().id() }) {
						var playlist = Playlist(items, track.getVideoFormat().id())
						// Position and speed are read before switching so that both can be
						// reapplied after it.
						var position = controller.currentPosition()
						var speed = controller.speed
						// A ready player switches in one call. Otherwise the queue is rebuilt from
						// a single-playlist source list and prepared at the saved position, which
						// throws if clientHelper is null.
						if (controller.mediaState.isReady()) {
							controller.play2(playlist, position)
						} else {
							var sourceList = PlaylistSourceList(listOf(playlist))
							var playlistPosition = PlaylistPosition(0, position, null)
							var clientHelper = controller.clientHelper
							var sources = sourceList.sources
							controller.playlist = MediaSourceQueue(clientHelper!!.target as FunctionAdapter, sources)

							controller.prepareInternal(controller.playlist, playlistPosition, false)
						}

						// Reapplies the saved speed on both switch paths.
						controller.setPlaybackSpeed(speed)
					}
				} else {
					controller.trackSelector.selectAudioTrack(track)
				}
			}
		} else {
			(player as PlayerController).clearVideoTrackSelection()
		}

		// This runs on every path; for the automatic entry the event carries null.
		controlsStateHandler?.bindUiEvent(TrackSelected(track))
		dismiss()
	}

	fun updateOptions() {
		val adapter = getAdapter()
		val items = ArrayList<Any?>()
		val controller = player as PlayerController
		val trackSelector = controller.trackSelector
		val currentTrack = trackSelector.selectedAudio
		val defaultTrack = trackSelector.formatAudioTrack
		val videoTracks = controller.videoTracks()
		// The automatic row appears only for adaptive selection with at least two tracks; with
		// three tracks and nothing selected it is the checked row.
		val hasAutoTrack = trackSelector.adaptive && videoTracks.size > 1
		val isAutoSelected = (hasAutoTrack
				&& currentTrack === null)
		if (hasAutoTrack) {
			val autoTrack = TrackItem(null, currentTrack === null, true)
			items.add(autoTrack)
		}

		for (track in videoTracks) {
			// A track row is checked only when auto is not checked and its format id equals the
			// default track's format id.
			val isSelected = (!isAutoSelected
					&& track.getVideoFormat().id() == defaultTrack?.getVideoFormat()?.id())
			items.add(TrackItem(track, isSelected, track.selected))
		}

		adapter.submitList(items)
	}
}
