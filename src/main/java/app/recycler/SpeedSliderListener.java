/*
 * Player listener that passes the speed from each playback-speed event to its SpeedDialog's
 * populateSpeeds, ignoring the event object.
 */
package app.recycler;

import app.player.BaseEvent;
import app.player.PlayerEventListener;

public final class SpeedSliderListener implements PlayerEventListener {

  public final SpeedDialog owner;

  public SpeedSliderListener(SpeedDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onPlaybackSpeed(BaseEvent playerEvent, float f) {
    this.owner.populateSpeeds(f);
  }
}
