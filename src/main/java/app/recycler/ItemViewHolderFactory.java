/*
 * Creates and binds view holders for ListItems. getItemViewType returns 0, a single view type,
 * unless overridden.
 */
package app.recycler;

import android.view.ViewGroup;
import ka.ViewHolder;

public interface ItemViewHolderFactory {
  void bindViewHolder(ViewHolder viewHolder, ListItem listItem);

  default public int getItemViewType(int i) {
    return 0;
  }

  ViewHolder createViewHolder(ViewGroup layoutParamsViewGroup, int i);
}
