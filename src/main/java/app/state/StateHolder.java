/*
 * Holds one map keyed by int, created empty with each instance and never replaced.
 */
package app.state;

import containers.IntKeyedMap;

public final class StateHolder {
    public final IntKeyedMap state = new IntKeyedMap();
}
