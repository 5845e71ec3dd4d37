/*
 * A dialog that lists four quality choices and applies the one the user picks. AUTO, HIGH and LOW
 * write a preset interval and factor into the player's adaptive config, clear any forced video
 * track, report the preset to the optional controls handler and close. OTHER opens a TrackDialog
 * for choosing a specific track. updateOptions rebuilds the checked state from the player and runs
 * on creation and on each event its player listener receives.
 */
package player.ui

import android.content.Context
import android.os.Bundle
import app.animation3.ControlsStateHandler
import app.camera.PlayerController
import app.listeners.DismissListener
import app.player.AbstractPlayer
import app.player.BasePlayer
import app.quality.TrackQuality
import app.recycler.BaseTrackDialog
import app.recycler.IntervalUpdated
import app.recycler.ListItem
import app.seekbar.ExtendSeekBarBinding

class QualityDialog(context: Context, player: BasePlayer, private val controlsStateHandler: ControlsStateHandler?) : BaseTrackDialog(context, player) {
	/**
	 * While this is non-null, OTHER opens no further track dialog.
	 */
	var trackDialog: TrackDialog? = null

	private val playerListener = QualityDialogPlayerListener(this)
	/**
	 * The binder and listener are built once per dialog and returned by the overrides below.
	 */
	private val itemBinder = ExtendSeekBarBinding(this, context, player, 25)

	override val binder
		get() = itemBinder
	override val listener
		get() = playerListener


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		updateOptions()
	}

	override fun onItemSelected(item: ListItem) {
		val qualityItem = item as QualityItem
		// The three preset branches differ only in the TrackQuality they apply. The config is
		// replaced before the forced track is cleared, and the event is sent before dismissing.
		when (qualityItem.option) {
			QualityOption.AUTO -> {
				val track = TrackQuality.DEFAULT
				val adaptivePlayer = player as AbstractPlayer
				adaptivePlayer.adaptiveTrackSelectionConfig = adaptivePlayer.adaptiveTrackSelectionConfig.copy(track.intervalMs, track.factor)
				(player as PlayerController).clearVideoTrackSelection()
				controlsStateHandler?.bindUiEvent(IntervalUpdated(track))
				dismiss()
			}
			QualityOption.HIGH -> {
				val track = TrackQuality.HIGH
				val adaptivePlayer = player as AbstractPlayer
				adaptivePlayer.adaptiveTrackSelectionConfig = adaptivePlayer.adaptiveTrackSelectionConfig.copy(track.intervalMs, track.factor)
				(player as PlayerController).clearVideoTrackSelection()
				controlsStateHandler?.bindUiEvent(IntervalUpdated(track))
				dismiss()
			}
			QualityOption.LOW -> {
				val track = TrackQuality.LOW
				val adaptivePlayer = player as AbstractPlayer
				adaptivePlayer.adaptiveTrackSelectionConfig = adaptivePlayer.adaptiveTrackSelectionConfig.copy(track.intervalMs, track.factor)
				(player as PlayerController).clearVideoTrackSelection()
				controlsStateHandler?.bindUiEvent(IntervalUpdated(track))
				dismiss()
			}
			// This keeps the quality dialog open; the track dialog is shown on top of it.
			QualityOption.OTHER -> {
				if (trackDialog == null) {
					val context = getContext()
					val trackDialog = TrackDialog(context, player, controlsStateHandler)
					trackDialog.setOnDismissListener(DismissListener(2, this))
					trackDialog.show()
					this.trackDialog = trackDialog
				}
			}
			// The remaining option has no action
			else -> {
			}
		}
	}

	fun updateOptions() {
		val adapter = getAdapter()
		val items = ArrayList<Any?>()
		val controller = player as PlayerController
		val selectedAudio = controller.trackSelector.selectedAudio
		// Any selected track counts as forced: only OTHER can then be checked, and the preset
		// entries stay unchecked.
		val forceTrack = selectedAudio != null
		val adaptiveConfig = (player as AbstractPlayer).adaptiveTrackSelectionConfig
		// The LOW entry is checked when the config's interval and factor are the same as the LOW
		// preset's.
		val isAutoSelected = (!forceTrack
				&& adaptiveConfig.intervalMs === TrackQuality.LOW.intervalMs
				&& adaptiveConfig.factor === TrackQuality.LOW.factor)
		val isHighSelected = (!forceTrack
				&& adaptiveConfig.intervalMs === TrackQuality.HIGH.intervalMs
				&& adaptiveConfig.factor === TrackQuality.HIGH.factor)

		// AUTO is the fallback check when no track is forced and neither the HIGH nor the LOW
		// preset matches.
		items.add(QualityItem(QualityOption.AUTO,
				!forceTrack && !isAutoSelected && !isHighSelected))
		items.add(QualityItem(QualityOption.HIGH, isHighSelected))
		items.add(QualityItem(QualityOption.LOW, isAutoSelected))
		items.add(QualityItem(QualityOption.OTHER, forceTrack))

		// The whole list is replaced on every call, so repeated updates do not add more rows.
		adapter.submitList(items)
	}

	companion object {
		val DEFAULT_INDEX = 0
	}
}
