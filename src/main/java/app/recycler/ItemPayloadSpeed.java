/*
 * List item for a MediaTrack with a label and a selected flag. It hands the track's hashCode to
 * ListItem, so a null track throws NullPointerException.
 */
package app.recycler;

import app.player.track.MediaTrack;

public final class ItemPayloadSpeed extends ListItem {

  public final MediaTrack item;
  public final String label;
  public final boolean selected;

  public ItemPayloadSpeed(MediaTrack playbackSpeed, String label, boolean setPlayerSpeed) {
    super(playbackSpeed.hashCode(), true);
    this.item = playbackSpeed;
    this.label = label;
    this.selected = setPlayerSpeed;
  }
}
