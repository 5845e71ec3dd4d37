package app.motion;

import analytics.bridge.l;
import w3.q_2;

/**
 * Tracks the speed and direction of movement of a pointer with one VelocityTracker1D per axis.
 */
public final class VelocityTracker2 {
    public final l trackers = new l();

    /**
     * Calculate the pointer velocity on both axes, each clamped to its component of maximumVelocity.
     *
     * @param maximumVelocity positive values specifying the maximum velocity per axis in the result.
     *
     * @see VelocityTracker1D
     */
    public final long computeVelocity(long maximumVelocity) {
        // Both components must be above zero; NaN fails the test too.
        if (!(q_2.b(maximumVelocity) > 0.0F) || !(q_2.c(maximumVelocity) > 0.0F)) {
            u2.a_2.b("maximumVelocity should be a positive value. You specified=" + q_2.g(maximumVelocity));
        }
        // trackers.a is clamped by q_2.b and trackers.c by q_2.c. a.a_2.h combines the two results
        // into the returned long.
        return a.a_2.h(((VelocityTracker1D) trackers.a).calculateVelocity(q_2.b(maximumVelocity)),
                ((VelocityTracker1D) trackers.c).calculateVelocity(q_2.c(maximumVelocity)));
    }
}
