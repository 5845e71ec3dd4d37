package app.edge;

import ui.button.Edge;

public interface EdgePosition {

    /**
     * The start position, mapped to {@link Edge#START}.
     */
    final class Start implements EdgePosition {
        public static final Start INSTANCE = new Start();

        @Override
        public Edge toEdge() {
            // Both overrides defer to the default, which matches by equals against the singletons.
            return EdgePosition.super.toEdge();
        }

        private Start() {
        }
    }

    /**
     * The end position, mapped to {@link Edge#END}.
     */
    final class End implements EdgePosition {
        public static final End INSTANCE = new End();

        @Override
        public Edge toEdge() {
            return EdgePosition.super.toEdge();
        }

        private End() {
        }
    }

    /**
     * The constructors are private, so only the two singletons exist here. The throw is reached
     * only by other implementations.
     */
    default Edge toEdge() {
        if (equals(Start.INSTANCE)) {
            return Edge.START;
        }

        if (equals(End.INSTANCE)) {
            return Edge.END;
        }

        throw new kotlin.NoWhenBranchMatchedException();
    }

}
