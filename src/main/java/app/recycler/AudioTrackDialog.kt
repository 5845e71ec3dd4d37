/*
 * Lets the user pick an audio track from a list built from the player's version tracks.
 * populateItems turns those tracks into labelled rows and marks the row whose id matches the
 * current selection. It runs on create and whenever AudioPlayerListener reports a change. Picking
 * a row looks the track up again by id and writes a new sorter state that overrides the selection,
 * then closes the dialog.
 */
package app.recycler

import android.content.Context
import android.os.Bundle
import app.player.BaseEvent
import app.player.PlayerListener
import app.util3.AppUtils
import app.sort.SortState
import app.sort.SortStateBuilder
import common.ValueFactory
import playback.tracks.TrackSelectionHelper
import playback.tracks.VideoTrack
import app.camera.PlayerController

class AudioTrackDialog(context: Context, player: BaseEvent) :
    BaseTrackDialog(context, player) {

    /**
     * Kept in a field so BaseTrackDialog adds and later removes the same listener instance.
     */
    val playerListener = AudioPlayerListener(this)

    override val binder: ItemViewHolderFactory = AudioTrackBinder(this)

    override fun getListener(): PlayerListener {
        return playerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateItems()
    }

    override fun onItemSelected(item: ListItem) {
        item as ItemPayloadSpeed

        val audioTrack = item.item

        val controller = player as PlayerController
        val message = "selectAudioTrack() - audioTrack= $audioTrack"
        Exception()
        PlayerController.log(message)
        val trackHelper = controller.playbackController
        // The track is matched by id, not by reference. If nothing matches, or the match is not a
        // VideoTrack, nothing changes, but the dialog still closes.
        val trackToSelect = trackHelper.versionTracks.find {
            it.id == audioTrack.id
        } as? VideoTrack
        if (trackToSelect != null) {
            val sorter = trackHelper.sorter
            // The new state copies the current one and changes only the override and
            // overrideValues.
            sorter.setState(SortState(SortStateBuilder(sorter.state()).apply {
                TrackSelectionHelper.applyOverride(this, trackToSelect.exoTrack)
                overrideValues = ValueFactory.create().build()
            }))
        }
        dismiss()
    }

    fun populateItems() {
        val allSelectedTracks = mutableListOf<ListItem>()
        val player = player as PlayerController
        val playerController = player.playbackController
        val selectedAudioTrack = playerController.selectedVersion
        // With no selected version, an empty list is submitted.
        if (selectedAudioTrack != null) {
            val audioTracks = playerController.versionTracks
            val labels = AppUtils.buildTrackLabels(context, audioTracks)
            for (a in audioTracks) {
                // Tracks that get no label from buildTrackLabels get no row.
                val label = labels[a.id] ?: continue
                allSelectedTracks += ItemPayloadSpeed(
                    item = a,
                    label = label,
                    selected = selectedAudioTrack.id == a.id
                )
            }
        }
        adapter.submitList(allSelectedTracks)
    }
}
