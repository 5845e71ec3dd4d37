/*
 * Immutable event carrying a single visibility flag; equals and hashCode use only that flag, so
 * events with the same value are equal and hash alike.
 */
package app.animation3;

import o.StringFormatter;

import oe.UiEvent;

public final class VisibilityChangedEvent extends UiEvent {
    public final boolean isVisible;

    public VisibilityChangedEvent(boolean z) {
        this.isVisible = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibilityChangedEvent)) {
            return false;
        }
        VisibilityChangedEvent visibilityChangedEvent = (VisibilityChangedEvent) obj;
        if (this.isVisible != visibilityChangedEvent.isVisible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public final String toString() {
        // The text is built from the prefix, the flag and a closing parenthesis through
        // StringFormatter.concatBoolean.
        return StringFormatter.concatBoolean("VisibilityChanged(isVisible=", ")", this.isVisible);
    }
}
