/*
 * A generic callback whose event type is bound to TrackableEvent, so each event exposes a payload.
 */
package app.analytics2;

public interface EventHandler<EVENT extends TrackableEvent> {

    void onEvent(EVENT event);
}
