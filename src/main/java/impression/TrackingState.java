package impression;

import eq.z1_2;

import ru.x5.media.analytics.impression.internal.TrackingSession;

/**
 * Session is fixed at construction; both flags start false and pending starts null.
 */
public final class TrackingState {

    public final TrackingSession session;
    public boolean tracked;
    public boolean visible;
    public z1_2 pending;

    public TrackingState(TrackingSession session) {
        this.session = session;
    }
}
