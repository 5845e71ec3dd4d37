/*
 * Holds a single UiState, set once at construction.
 */
package feedback;

import ui.UiState;

public final class StateHolder {

    public final UiState state;

    public StateHolder(UiState state) {
        this.state = state;
    }

}
