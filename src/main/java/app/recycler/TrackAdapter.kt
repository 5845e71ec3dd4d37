/*
 * RecyclerView adapter for the track dialogs. ItemDiffCallback diffs each submitted list, and the
 * binder decides view types, inflation and row content.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import comment.rating.DialogClickCallback
import app.callbacks2.ClickDispatcher

class TrackAdapter(val binder: ItemViewHolderFactory) :
    ListAdapter<ListItem, BindingViewHolder>(
        ItemDiffCallback()
    ) {

    var clickListener: DialogClickCallback? = null

    override fun getItemViewType(position: Int): Int {
        return binder.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.isEnabled = item.enabled
        // The click listener is set again on every bind, so a recycled row always reports its
        // current item. Disabled items keep their row, but the view is disabled.
        holder.itemView.setOnClickListener(ClickDispatcher(5, this, item))
        binder.bindViewHolder(holder.binding, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(binder.createViewHolder(parent, viewType))
    }
}
