package app.analytics2;

import app.analytics4.AnalyticsBody;

public interface TrackableEvent {

    /**
     * Defaults to true; implementations may override to report false.
     */
    default boolean isTrackable() {
        return true;
    }

    AnalyticsBody getPayload();
}
