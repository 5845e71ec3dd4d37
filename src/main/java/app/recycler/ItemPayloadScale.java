/*
 * List item for a scale; it passes scale times 100, truncated to int, to ListItem (1.25 gives
 * 125).
 */
package app.recycler;

public final class ItemPayloadScale extends ListItem {

  public final float scale;
  public final boolean enabled;

  public ItemPayloadScale(float scale, boolean enabled) {
    super((int) (100.0f * scale), true);
    this.scale = scale;
    this.enabled = enabled;
  }
}
