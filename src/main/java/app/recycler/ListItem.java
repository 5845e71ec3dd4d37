package app.recycler;

/**
 * Base of the rows of the player's track and speed dialogs. The diff callback compares rows by id;
 * every row passes true for the flag.
 */
public abstract class ListItem {

  public final int id;
  public final boolean isClickable;

  protected ListItem(int id, boolean isClickable) {
    this.id = id;
    this.isClickable = isClickable;
  }
}
