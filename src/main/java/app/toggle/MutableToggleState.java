package app.toggle;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Concrete observable toggle backed by a state flow.
 *
 * <p>Initial value is {@code false}.
 */
public final class MutableToggleState implements ToggleState {

    /**
     * Starts at FALSE, so isEnabled reports false until the first setEnabled call.
     */
    private final MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    @Override
    public void setEnabled(boolean enabled) {
        stateFlow.setValue(enabled);
    }

    @Override
    public boolean isEnabled() {
        // Only non-null booleans are written here, so unboxing the value succeeds.
        return stateFlow.getValue();
    }

    @Override
    public StateFlow<Boolean> getFlow() {
        // Returns the same flow that setEnabled writes, so collectors observe every update.
        return stateFlow;
    }
}
