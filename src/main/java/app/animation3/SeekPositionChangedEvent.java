/*
 * Immutable event pairing a seek position with whether the user caused it; SeekPreviewListener
 * sends one for every progress update.
 */
package app.animation3;

import oe.UiEvent;

public final class SeekPositionChangedEvent extends UiEvent {
    public final boolean fromUser;
    public final long position;

    public SeekPositionChangedEvent(long j, boolean z) {
        this.position = j;
        this.fromUser = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekPositionChangedEvent)) {
            return false;
        }
        SeekPositionChangedEvent seekPositionChangedEvent = (SeekPositionChangedEvent) obj;
        // Both fields must match, so the same position with a different fromUser is a different
        // event.
        if (this.position != seekPositionChangedEvent.position) {
            return false;
        }
        if (this.fromUser != seekPositionChangedEvent.fromUser) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is Long.hashCode(position) * 31 + Boolean.hashCode(fromUser). For example,
        // position 5000 with fromUser true gives 155000 + 1231 = 156231.
        return Boolean.hashCode(this.fromUser) + (Long.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "SeekPositionChanged(position=" + this.position + ", fromUser=" + this.fromUser + ")";
    }
}
