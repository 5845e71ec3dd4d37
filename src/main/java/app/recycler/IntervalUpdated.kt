/*
 * Event value carrying an Interval. Two instances are equal only when they hold the very same
 * Interval object, not an equal copy.
 */
package app.recycler

import app.util3.AppUtils2
import intervals.Interval

class IntervalUpdated(val interval: Interval): AppUtils2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalUpdated) return false
        if (interval !== other.interval) return false
        return true
    }
    override fun hashCode(): Int {
        return interval.hashCode()
    }
    override fun toString(): String {
        return "IntervalUpdated(interval=$interval)"
    }
}
