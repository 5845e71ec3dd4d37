/*
 * Holds two separate d0_2 instances, each created along with the pair.
 */
package app.state2;

import w.d0_2;

public final class StatePair {
    public final d0_2 first = new d0_2();
    public final d0_2 second = new d0_2();
}
