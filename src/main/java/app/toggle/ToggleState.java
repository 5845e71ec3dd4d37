package app.toggle;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Observable boolean toggle state.
 */
public interface ToggleState {

    /**
     * Updates the toggle value.
     *
     * @param enabled {@code true} to enable the toggle, {@code false} to disable it
     */
    void setEnabled(boolean enabled);

    /**
     * Indicates whether the toggle is currently enabled.
     *
     * @return {@code true} if the toggle is enabled
     */
    boolean isEnabled();

    /**
     * Return a flow of this toggle.
     *
     * @return reactive stream of this toggle
     */
    StateFlow<Boolean> getFlow();
}
