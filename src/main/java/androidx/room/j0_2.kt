/*
 * Runs one of several two-argument actions chosen by kind, casting the receiver and both arguments
 * to the types each branch expects. Two branches react to a state change from previous to current.
 * They act only when the node passes V0() and the boolean read from each state differs, and they
 * acquire a handle when the boolean turns true and release it when it turns false. One of them
 * also notifies a callback and emits interaction objects. Other branches forward to b4_2.p, start
 * work for an activity, or compute and store an element flag from a serial descriptor.
 */
package androidx.room

import android.app.Activity
import com.google.android.gms.internal.measurement.b4_2
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * kind selects the branch taken by invoke; the other constructor values go to the superclass with
 * flags moved ahead of owner.
 */
class j0_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.p_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        0 -> {
            b4_2.p(receiver as n0_2, p0 as Function1<Any?, Any?>, p1 as kotlin.coroutines.Continuation<Any?>)
        }
        1 -> {
            b4_2.p(receiver as n0_2, p0 as Function1<Any?, Any?>, p1 as kotlin.coroutines.Continuation<Any?>)
        }
        2 -> {
            val previous = p0 as c2.c0_2
            val current = p1 as c2.c0_2
            val delegatingNode = receiver as b0.n0_2

            if (delegatingNode.V0()) {
                val booleanValue = (current as c2.d0_2).a()
                // Nothing happens when the boolean is unchanged, so repeated equal states trigger
                // no callback and no handle change.
                if (booleanValue != (previous as c2.d0_2).a()) {
                    val function1 = delegatingNode.s
                    if (function1 != null) {
                        function1.invoke(booleanValue)
                    }
                    if (booleanValue) {
                        eq.f0_2.E(delegatingNode.O0(), null, null, d1_2(delegatingNode, null, 4), 3)
                        // The handle is written into pinnableRef by the traversal through
                        // x2.n_2.q. a() is called on it and it is kept in u, so the matching b()
                        // can run when the boolean turns false.
                        val pinnableRef = kotlin.jvm.internal.e0_2()
                        x2.n_2.q(delegatingNode, a00.o_2(9, pinnableRef, delegatingNode))
                        val pinnedHandle = pinnableRef.b as l0.o0_2?
                        if (pinnedHandle != null) {
                            pinnedHandle.a()
                        }
                        delegatingNode.u = pinnedHandle
                        val coordinates = delegatingNode.v
                        // u1() runs on gain only when coordinates are present and attached, but
                        // always on loss.
                        if (coordinates != null && coordinates.isAttached) {
                            delegatingNode.u1()
                        }
                    } else {
                        val pinnedHandle = delegatingNode.u
                        if (pinnedHandle != null) {
                            pinnedHandle.b()
                        }
                        delegatingNode.u = null
                        delegatingNode.u1()
                    }
                    x2.n_2.u(delegatingNode).F()
                    val interactionSource = delegatingNode.r
                    if (interactionSource != null) {
                        // On gain, any stored t is first closed with an f0.e_2 wrapper before a
                        // new f0.d_2 is emitted and stored, so t holds only the latest one. On
                        // loss only the closing is sent.
                        if (booleanValue) {
                            val focus = delegatingNode.t
                            if (focus != null) {
                                delegatingNode.t1(interactionSource, f0.e_2(focus))
                                delegatingNode.t = null
                            }
                            val newFocus = f0.d_2()
                            delegatingNode.t1(interactionSource, newFocus)
                            delegatingNode.t = newFocus
                        } else {
                            val focus = delegatingNode.t
                            if (focus != null) {
                                delegatingNode.t1(interactionSource, f0.e_2(focus))
                                delegatingNode.t = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        3 -> {
            val activity = p0 as Activity
            val lifecycleTracker = receiver as ry.c_2
            eq.f0_2.E(lifecycleTracker.d, null, null, ab.q_2(activity, lifecycleTracker, null, 18), 3)
            Unit
        }
        4 -> {
            val descriptor = p0 as SerialDescriptor
            val index = (p1 as Number).toInt()
            val elementMarker = receiver as yq.p_2
            // The flag is true only when the element is not optional and its own descriptor's b()
            // holds; the same value is stored and returned.
            val optional = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).b()
            elementMarker.b = optional
            optional
        }
        else -> {
            val previous = p0 as c2.c0_2
            val current = p1 as c2.c0_2
            val modifierNode = receiver as z3.r_2

            if (modifierNode.V0()) {
                val booleanValue = (current as c2.d0_2).a()
                if (booleanValue != (previous as c2.d0_2).a()) {
                    // Same gain/loss handling as kind 2, without callback or interaction source:
                    // the handle is kept in s, which is set to null if the lookup found none.
                    var pinnedHandle: l0.o0_2? = null
                    if (booleanValue) {
                        val pinnableRef = kotlin.jvm.internal.e0_2()
                        x2.n_2.q(modifierNode, b2.c_2(22, pinnableRef, modifierNode))
                        val handle = pinnableRef.b as l0.o0_2?
                        if (handle != null) {
                            handle.a()
                            pinnedHandle = handle
                        }
                        modifierNode.s = pinnedHandle
                    } else {
                        val handle = modifierNode.s
                        if (handle != null) {
                            handle.b()
                        }
                        modifierNode.s = null
                    }
                }
            }
            Unit
        }
    }
}
