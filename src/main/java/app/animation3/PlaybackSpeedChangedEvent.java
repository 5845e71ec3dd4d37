/*
 * Immutable event carrying a playback speed; ControlsStateHandler.bindUiEvent builds it from a
 * PlaybackSpeedChanged and sends it to the UI events listener.
 */
package app.animation3;

import o.StringFormatter;

import oe.UiEvent;

public final class PlaybackSpeedChangedEvent extends UiEvent {
    public final float speed;

    public PlaybackSpeedChangedEvent(float f) {
        this.speed = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSpeedChangedEvent)) {
            return false;
        }
        PlaybackSpeedChangedEvent playbackSpeedChangedEvent = (PlaybackSpeedChangedEvent) obj;
        // Float.compare is used rather than !=, so two NaN speeds count as equal and 0.0 differs
        // from -0.0, which matches Float.hashCode below.
        if (Float.compare(this.speed, playbackSpeedChangedEvent.speed) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.speed);
    }

    @Override
    public final String toString() {
        return StringFormatter.concatFloat("PlaybackSpeedChanged(speed=", ")", this.speed);
    }
}
