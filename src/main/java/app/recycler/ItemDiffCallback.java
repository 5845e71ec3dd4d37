/*
 * Diff rules for ListItem lists: items match by id and contents match by equals; non-ListItem
 * arguments throw ClassCastException.
 */
package app.recycler;

public final class ItemDiffCallback extends androidx.recyclerview.widget.s_2 {
  @Override

  public final boolean areContentsTheSame(Object oldItem, Object newItem) {
    return ((ListItem) oldItem).equals((ListItem) newItem);
  }

  @Override

  public final boolean areItemsTheSame(Object oldItem, Object newItem) {
    return ((ListItem) oldItem).id == ((ListItem) newItem).id;
  }
}
