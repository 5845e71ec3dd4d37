/*
 * List item for an optional TextTrack plus a forced flag. It passes the track's hashCode to
 * ListItem, or -1 when the track is null.
 */
package app.recycler;

import app.player.track.TextTrack;

public final class ItemPayloadTrack extends ListItem {

  public final TextTrack track;
  public final boolean forced;

  public ItemPayloadTrack(TextTrack textTrack, boolean isForced) {
    super(textTrack != null ? textTrack.hashCode() : -1, true);
    this.track = textTrack;
    this.forced = isForced;
  }
}
