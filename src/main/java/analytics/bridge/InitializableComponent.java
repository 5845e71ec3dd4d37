/*
 * Base for components with a one-time start: construction increments the measurement's B counter,
 * initialize runs onInitialize and refuses a second start, and checkInitialized throws until then.
 */
package analytics.bridge;

import analytics.bridge.a2_2;
import analytics.bridge.q1_2;

public abstract class InitializableComponent extends a2_2 {
    public boolean initialized;

    public InitializableComponent(q1_2 measurement) {
        super(measurement);
        ((q1_2) b).B++;
    }

    public abstract boolean onInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Only a false result counts D up and marks the component initialized; after a true
        // result, initialize may be called again.
        if (!onInitialize()) {
            ((q1_2) b).D.incrementAndGet();
            initialized = true;
        }
    }
}
