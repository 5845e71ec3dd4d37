/*
 * Value object carrying a playback speed, with equals, hashCode and toString all based on that
 * float.
 */
package app.recycler;

import app.util3.AppUtils2;
import o.StringFormatter;

public final class PlaybackSpeedChanged extends AppUtils2 {

  public final float speed;

  public PlaybackSpeedChanged(float speed) {
    this.speed = speed;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PlaybackSpeedChanged)) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and 0.0 as distinct from -0.0, which keeps
    // equals consistent with Float.hashCode.
    return Float.compare(this.speed, ((PlaybackSpeedChanged) obj).speed) == 0;
  }

  public int hashCode() {
    return Float.hashCode(this.speed);
  }

  public String toString() {
    return StringFormatter.formatFloat("PlaybackSpeedChanged(speed=", ")", this.speed);
  }
}
