/*
 * Immutable event carrying whether the extend seek bar is opened. Equality and hash depend only on
 * that flag, so two events with the same flag are interchangeable.
 */
package app.animation3;

import o.StringFormatter;

import oe.UiEvent;

public final class ExtendSeekBarChangedEvent extends UiEvent {
    public final boolean opened;

    public ExtendSeekBarChangedEvent(boolean z) {
        this.opened = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtendSeekBarChangedEvent)) {
            return false;
        }
        ExtendSeekBarChangedEvent extendSeekBarChangedEvent = (ExtendSeekBarChangedEvent) obj;
        if (this.opened != extendSeekBarChangedEvent.opened) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.opened);
    }

    @Override
    public final String toString() {
        // The text is built from the prefix, the flag and a closing parenthesis through
        // StringFormatter.concatBoolean.
        return StringFormatter.concatBoolean("ExtendSeekBarChanged(opened=", ")", this.opened);
    }
}
