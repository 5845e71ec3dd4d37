/*
 * Creates and fills the rows of the audio track list, one TrackItemBinding per item.
 */
package app.recycler

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bindings.TrackItemBinding

class AudioTrackBinder(val dialog: AudioTrackDialog) :
        ItemViewHolderFactory {

    override fun bindViewHolder(viewBinding: ViewBinding, item: ListItem) {
        // Both casts throw ClassCastException if another binding or item type is passed in. The
        // checkbox shows selection through its selected state.
        viewBinding as TrackItemBinding
        item as ItemPayloadSpeed
        viewBinding.label.text = item.label
        viewBinding.checkbox.isSelected = item.selected
    }

    override fun createViewHolder(group: ViewGroup, i: Int): ViewBinding {
        return TrackItemBinding.inflate(dialog.layoutInflater, group)
    }
}
