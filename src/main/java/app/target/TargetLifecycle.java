package app.target;

import app.coroutines7.Unit;
import app.loader.Scope;

/**
 * Manages the lifecycle of an associated target.
 */
public interface TargetLifecycle {

    /**
     * onAttach does nothing by default.
     */
    default void onAttach() {
    }

    /**
     * Register any callbacks required to start receiving events.
     */
    default void start() {
    }

    /**
     * Unregister any callbacks associated with this instance.
     */
    default void onStop() {
    }

    /**
     * By default await returns Unit at once, with no suspension.
     */
    default Object await(Scope scope) {
        return Unit.INSTANCE;
    }
}
