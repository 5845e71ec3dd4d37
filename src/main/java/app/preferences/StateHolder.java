package app.preferences;

import state.ReadOnlyState;

/**
 * Read-only state view plus an active flag and a reset.
 */
public interface StateHolder {
    ReadOnlyState getState();

    boolean isActive();

    void reset();
}
