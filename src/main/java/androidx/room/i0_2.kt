/*
 * Runs one of several no-argument actions on a held receiver, picked by the kind value given at
 * construction. Each branch casts the receiver to the type it expects, so a receiver of another
 * type fails with a ClassCastException. Some branches return Unit after a call. Others return a
 * value: a lookup result, a content-capture object or null, a thread-name test, or whether the
 * caller is off the main thread. The longest branch reconciles focus state. It walks upward from
 * the current active node, assigns a state to each pending target it reaches and marks the rest
 * Inactive. It then resets the manager's two sets and its flag.
 */
package androidx.room

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import ru.x5.media.config.di.ServiceLocator

/**
 * kind selects the branch taken by invoke; the other constructor values go to the superclass with
 * flags moved ahead of owner.
 */
class i0_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.p_2(arity, flags, owner, receiver, name, signature), Function0<Any?> {

    override fun invoke(): Any? {
        // Any kind value outside 0 to 8 falls to the last branch.
        return when (kind) {
            0 -> {
                (receiver as n0_2).onClosed()
                Unit
            }
            // Returns whatever c2.f0_2.w1 yields for the receiver's w field rather than Unit.
            1 -> c2.f0_2.w1((receiver as b0.n0_2).w)
            2 -> {
                val manager = receiver as c2.k_2
                val focusedNodes = manager.c
                val targetNodes = manager.d
                val focusOwner = manager.a
                val activeNode = focusOwner.g()
                // With no active node there is nothing to walk from, so every entry in d is set
                // Inactive.
                if (activeNode == null) {
                    // Walks every occupied slot of the set's metadata groups.
                    val elements = targetNodes.b
                    val metadata = targetNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Groups that fail this mask test are skipped whole; in the others
                            // each byte is checked on its own, lowest first, shifting right eight
                            // bits per slot.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // Every group yields 8 slots except the one at lastIndex, which
                                // yields 7. For lastIndex = 1 at i = 0, (0 - 1).inv() is 0, so
                                // count is 8. At i = 1, (0).inv() is -1, whose top bit makes count
                                // 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as c2.h_2).O(c2.d0_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                // A short group can only be the one at lastIndex, so the walk ends
                                // there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeNode.V0()) {
                    // u1() is called only when c holds the active node, and it runs before t1() is
                    // read, so the state used below comes after that call.
                    if (focusedNodes.c(activeNode)) {
                        activeNode.u1()
                    }
                    val focusState = activeNode.t1()
                    // An unattached start node is reported through u2.a_2.b with this message.
                    if (!activeNode.M().V0()) {
                        u2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: x1.p_2? = activeNode.M()
                    var layoutNode: x2.f0_2? = x2.n_2.u(activeNode)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        // A layout node's chain is entered only when L0() on its head includes a
                        // 0x1400 bit, so levels with no matching node are passed over.
                        if (((layoutNode.H.g as x1.p_2).L0() and 0x1400) != 0) {
                            while (node != null) {
                                if ((node.Q0() and 0x1400) != 0) {
                                    // focusTargetCount counts matching nodes with 0x400 from the
                                    // active node upward. If the active node carries 0x400, count
                                    // is 1 and a target there gets focusState. A parent carrying
                                    // 0x400 makes count 2, so any target from there up gets
                                    // ActiveParent.
                                    if ((node.Q0() and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is c2.h_2 && targetNodes.c(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.O(focusState)
                                        } else {
                                            node.O(c2.d0_2.ActiveParent)
                                        }
                                        // Removing a reached target keeps it out of the Inactive
                                        // pass that follows.
                                        targetNodes.l(node)
                                    }
                                }
                                node = node.S0()
                            }
                        }
                        // Moves to the parent layout node and restarts at its chain's f node. A
                        // null chain leaves node null, so that level's inner walk is skipped.
                        layoutNode = layoutNode.v()
                        node = null
                        if (layoutNode != null) {
                            val chain = layoutNode.H
                            if (chain != null) {
                                node = chain.f as x2.x1_2
                            }
                        }
                    }
                    // Nodes that were not reached from the active node become inactive.
                    val elements = targetNodes.b
                    val metadata = targetNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as c2.h_2).O(c2.d0_2.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // d() runs on the owner when it has no active node or its c reports Inactive,
                // checked only after all states are assigned.
                if (focusOwner.g() == null || focusOwner.c.t1() == c2.d0_2.Inactive) {
                    focusOwner.d()
                }
                // b() on both sets and clearing manager.e happen on every path through this
                // branch, including when V0() was false.
                focusedNodes.b()
                targetNodes.b()
                manager.e = false
                Unit
            }
            3 -> {
                (receiver as ServiceLocator).close()
                Unit
            }
            4 -> {
                (receiver as im.h_2).v1()
                Unit
            }
            5 -> (receiver as x0.d_2).C()
            // A result comes back only on API 29 or newer with a capture session present;
            // otherwise null. The API 30 call runs first and independently.
            6 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 30) {
                    b3.b_2.f(view)
                }
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = b3.a_2.c(view)
                    if (session != null) {
                        return iy.l(4, session, view)
                    }
                }
                null
            }
            7 -> {
                // Kinds 7 and 8 pass the current thread's name, their own prefix and false to
                // vp.l.p0 and return its result; they differ only in the prefix.
                val threadName = Thread.currentThread().name
                vp.l.p0(threadName, "Firebase Background Thread #", false)
            }
            8 -> {
                val threadName = Thread.currentThread().name
                vp.l.p0(threadName, "Firebase Blocking Thread #", false)
            }
            else -> {
                // True when the calling thread is not the main looper's thread.
                !Looper.getMainLooper().isCurrentThread
            }
        }
    }
}
