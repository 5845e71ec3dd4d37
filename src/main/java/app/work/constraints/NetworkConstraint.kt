/*
 * Adapts a ConnectivityManager to d_2: a builds its result from the given constraints and this
 * instance, and b tests whether the spec's j.a() is non-null.
 */
package app.work.constraints

import android.net.ConnectivityManager
import gb.h_2
import hq.c_2
import hq.m
import ra.e_2
import wa.d_2
import app.records.p_2

class NetworkConstraint(
    @JvmField val connectivityManager: ConnectivityManager
) : d_2 {

    override fun a(constraints: e_2): c_2 {
        return m.h(h_2(constraints, this, null, 28))
    }

    override fun b(workSpec: p_2): Boolean {
        return workSpec.j.a() != null
    }
}
