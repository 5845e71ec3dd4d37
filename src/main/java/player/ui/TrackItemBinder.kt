/*
 * Builds and fills the rows of the track dialog. createViewHolder inflates a track option row with
 * the dialog's inflater. bindViewHolder sets that row's title from the item's track and marks the
 * row selected from the item's flag. The automatic row's title also reads the player's current
 * selection, so it must be rebound after the selection changes.
 */
package player.ui

import android.content.Context
import android.view.ViewGroup
import app.binding.ItemViewBinding
import app.camera.PlayerController
import app.databinding.TrackOptionItemBinding
import app.player.BasePlayer
import app.recycler.ItemViewHolderFactory
import app.recycler.ListItem
import app.utils.ContextUtils

class TrackItemBinder(private val dialog: TrackDialog, private val context: Context, private val player: BasePlayer) : ItemViewHolderFactory {
	override fun bindViewHolder(viewBinding: ItemViewBinding, listItem: ListItem?) {
		val holder = viewBinding as TrackOptionItemBinding
		val item = listItem as TrackItem
		val context = context
		val track = item.track
		val textView = holder.title
		// The item's track is null for the automatic row, and it is passed to the name helper as
		// it is.
		val value = StringBuilder(ContextUtils.toDisplayName(track, context))
		val player = player
		val trackSelector = (player as PlayerController).trackSelector
		val defaultTrack = trackSelector.formatAudioTrack
		// The automatic entry also names the track that is currently in use
		if (track === null && trackSelector.selectedAudio === null && defaultTrack != null) {
			value.append(" (").append(ContextUtils.toDisplayName(defaultTrack, context)).append(")")
		}
		textView.setText(value.toString())
		// Selection is shown on the row's container, not on the title.
		holder.container.setSelected(item.selected)
	}

	override fun createViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewBinding {
		// Inflates with the dialog's own layout inflater, passing the parent group.
		return TrackOptionItemBinding.inflate(dialog.getLayoutInflater(), viewGroup)
	}
}
