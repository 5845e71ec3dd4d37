/*
 * Two singleton edge positions, Start and End, each mapped to a ButtonState through the shared
 * default toEdge. Both overrides just delegate to that default.
 */
package app.edge;

import ui.button.ButtonState;

public interface EdgePosition {

    /**
     * The start position, mapped to {@link ButtonState#START}.
     */
    final class Start implements EdgePosition {
        public static final Start INSTANCE = new Start();

        @Override
        public ButtonState toEdge() {
            return EdgePosition.super.toEdge();
        }

        private Start() {
        }
    }

    /**
     * The end position, mapped to {@link ButtonState#END}.
     */
    final class End implements EdgePosition {
        public static final End INSTANCE = new End();

        @Override
        public ButtonState toEdge() {
            return EdgePosition.super.toEdge();
        }

        private End() {
        }
    }

    /**
     * Compares this object against each singleton with equals. Any implementation other than Start
     * or End throws NoWhenBranchMatchedException.
     */
    default ButtonState toEdge() {
        if (equals(Start.INSTANCE)) {
            return ButtonState.START;
        }

        if (equals(End.INSTANCE)) {
            return ButtonState.END;
        }

        throw new kotlin.NoWhenBranchMatchedException();
    }

}
