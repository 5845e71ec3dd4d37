/*
 * Exposes a volatile MutableFlow field through FlowProvider. getFlow returns whatever was last
 * assigned, which is null until the first assignment.
 */
package app.target;

import app.concurrent.Flow;
import app.concurrent.MutableFlow;

public final class FlowHolder implements FlowProvider {

    @Override
    public final Flow getFlow() {
        return flow;
    }

    public volatile MutableFlow flow;
}
