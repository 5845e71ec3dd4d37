/*
 * Mutable record for one TrackingSession; the flags start false and pending starts null.
 */
package impression;

import kotlinx.coroutines.Job;

import ru.x5.media.analytics.impression.internal.TrackingSession;

public final class TrackingState {

    public final TrackingSession session;
    public boolean tracked;
    public boolean visible;
    public Job pending;

    public TrackingState(TrackingSession session) {
        this.session = session;
    }
}
