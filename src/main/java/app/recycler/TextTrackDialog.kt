/*
 * Lets the user choose a subtitle track or turn subtitles off. populateItems puts an off row with
 * a null track first, then one row per text track from the playback controller, and marks
 * whichever row matches the selected text id. Selecting a row rewrites the sorter's state. A real
 * track is matched by id, overridden and text is enabled, while the off row sets selection flags
 * and disables text. Any choice closes the dialog.
 */
package app.recycler

import android.content.Context
import android.os.Bundle
import app.player.BaseEvent
import app.player.PlayerListener
import app.player.track.TextTrack
import app.sort.SortState
import app.sort.SortStateBuilder
import playback.tracks.TrackGroupSelection
import playback.tracks.TrackSelectionHelper
import playback.tracks.TextTrack as PlaybackTextTrack
import app.camera.PlayerController

class TextTrackDialog(context: Context, player: BaseEvent) :
    BaseTrackDialog(context, player) {

    val playerListener = TextPlayerListener(this)

    override val binder: ItemViewHolderFactory = TrackGroupSelection(this, context, false)

    override fun getListener(): PlayerListener {
        return playerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateItems()
    }

    override fun onItemSelected(item: ListItem) {
        item as ItemPayloadTrack
        val track = item.track
        val controller = player as PlayerController
        val trackHelper = controller.playbackController
        if (track != null) {
            val message = "selectTextTrack() - textTrack= $track"
            Exception()
            PlayerController.log(message)

            val trackToSelect = trackHelper.textTracks.find {
                it.id == track.id
            } as? PlaybackTextTrack
            // If no text track has that id, or the match is not a playback TextTrack, the state is
            // left unchanged.
            if (trackToSelect != null) {
                val sorter = trackHelper.sorter
                sorter.setState(SortState(SortStateBuilder(sorter.state()).apply {
                    TrackSelectionHelper.applyOverride(this, trackToSelect.exoTrack)
                    setTextDisabled(false)
                }))
            }
        } else {
            Exception()
            val sorter = trackHelper.sorter
            sorter.setState(SortState(SortStateBuilder(sorter.state()).apply {
                setSelectionFlags(3)
                setTextDisabled(true)
            }))
        }
        dismiss()
    }

    fun populateItems() {
        val items = mutableListOf<ListItem>()
        val controller = player as PlayerController
        val selectedTrack = controller.playbackController.selectedText?.id
        // Example: with no text selected, selectedTrack is null and only the off row is checked.
        // With a selected id equal to the second track's id, only that track's row is checked.
        items.add(ItemPayloadTrack(null, selectedTrack == null))
        val trackGroups = controller.playbackController.textTracks
        for (track: TextTrack in trackGroups) {
            items += ItemPayloadTrack(track, track.id == selectedTrack)
        }
        adapter.submitList(items)
    }
}
