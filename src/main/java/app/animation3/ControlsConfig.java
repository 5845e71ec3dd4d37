/*
 * Value holder for two controls timings built in the constructor: a 300 ms animation duration and
 * a 3 s auto-hide duration, both stored as long values from DurationConversions. Equality, hashing
 * and the text form all use both fields.
 */
package app.animation3;

import app.articles.StringConcat;

import wp.DurationCompanion;
import wp.DurationConversions;
import wp.DurationValue;
import wp.TimeUnitKind;

public final class ControlsConfig {
    public final long animationDuration;
    public final long autoHideDuration;

    public ControlsConfig() {
        DurationCompanion companion = DurationValue.Companion;
        long m = DurationConversions.toDuration(300, TimeUnitKind.MILLISECONDS);
        long m2 = DurationConversions.toDuration(3, TimeUnitKind.SECONDS);
        this.animationDuration = m;
        this.autoHideDuration = m2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlsConfig)) {
            return false;
        }
        ControlsConfig controlsConfig = (ControlsConfig) obj;
        // Durations are compared through DurationValue.areEqual rather than plain ==.
        if (!DurationValue.areEqual(this.animationDuration, controlsConfig.animationDuration)) {
            return false;
        }
        if (!DurationValue.areEqual(this.autoHideDuration, controlsConfig.autoHideDuration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        DurationCompanion companion = DurationValue.Companion;
        // Combines the fields with the usual 31 multiplier: hash(animationDuration) * 31 +
        // hash(autoHideDuration). Swapping the two values therefore changes the hash.
        return Long.hashCode(this.autoHideDuration) + (Long.hashCode(this.animationDuration) * 31);
    }

    @Override
    public final String toString() {
        // Each duration is rendered through DurationValue.format, not as its raw long.
        return StringConcat.concat("Config(animationDuration=", DurationValue.format(this.animationDuration), ", autoHideDuration=", DurationValue.format(this.autoHideDuration), ")");
    }
}
