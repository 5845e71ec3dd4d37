package app.toggle;

import hq.g1_2;
import hq.i1_2;
import hq.m;
import hq.t0_2;

/**
 * Concrete observable toggle backed by a state flow.
 *
 * <p>Initial value is {@code false}.
 */
public final class MutableToggleState implements ToggleState {

    /**
     * Starts at FALSE, so isEnabled reports false until the first setEnabled call.
     */
    private final t0_2 stateFlow = m.c(Boolean.FALSE);

    @Override
    public void setEnabled(boolean enabled) {
        ((i1_2) stateFlow).k(null, enabled);
    }

    @Override
    public boolean isEnabled() {
        // Only non-null booleans are written here, so unboxing the value succeeds.
        return (Boolean) ((i1_2) stateFlow).getValue();
    }

    @Override
    public g1_2 getFlow() {
        // Returns the same flow that setEnabled writes, so collectors observe every update.
        return stateFlow;
    }
}
