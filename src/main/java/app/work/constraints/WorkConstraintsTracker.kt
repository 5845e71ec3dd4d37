/*
 * Holds the tracker's log tag. It also starts constraint tracking for a spec on the given
 * dispatcher with a listener, returning what f0_2.E returns.
 */
package app.work.constraints

import eq.f0_2
import eq.y_2
import eq.z1_2
import er.z_2
import gb.h_2
import ra.x_2
import app.records.p_2

@JvmField
val TAG: String = x_2.f("WorkConstraintsTracker")

internal fun z_2.launchConstraintTracking(
    spec: p_2?,
    dispatcher: y_2,
    listener: ConstraintListener
): z1_2 {
    return f0_2.E(
        f0_2.b(dispatcher),
        null,
        null,
        h_2(this, spec, listener, null, 29),
        3
    )
}
