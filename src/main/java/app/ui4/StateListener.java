/*
 * Declares callbacks for a state change, for a transition of an event of type S tagged OLD_STATE
 * or NEW_STATE, and for an error raised while handling such an event.
 */
package app.ui4;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public interface StateListener<S> {

    void onStateChanged(final MviAction state);

    void onTransition(final S event, final StateChange change);

    void onError(final S event, final Throwable error);


    public static enum StateChange {
        OLD_STATE,
        NEW_STATE;

        private static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());
    }
}
