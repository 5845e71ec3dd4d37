/*
 * Runs one of two suspend blocks chosen by l. Mode 0, built with an m5_2 state, calls state.l with
 * a mode-1 block made from the same initial, target and velocity. Mode 1 receives an x_2 receiver
 * and builds an animation from initial toward target with the given velocity, reporting frames
 * through b6_2. Each instance is a small state machine on m: 0 before the first run, 1 after it
 * has suspended once, any other value rejected. invoke always runs a fresh instance made by
 * create, so runs started through it do not share a label.
 */
package c1

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
class a6_2 : dp.j_2, (Any?, Any?) -> Any? {

    /**
     * Resume label: 0 starts the body, 1 means the single suspending call has already been made
     * and the body only returns.
     */
    @JvmField
    var m: Int = 0

    /**
     * Fixed by the constructor: 0 for the state-driven block, 1 for the animation block.
     */
    @JvmField
    val l: Int

    @JvmField
    val n: Float

    @JvmField
    val o: Float

    @JvmField
    val p: Float

    /**
     * Holds the m5_2 state in mode 0 and, in mode 1, the receiver passed to create.
     */
    @JvmField
    var q: Any? = null

    constructor(initial: Float, target: Float, velocity: Float, completion: Continuation<Any?>?) : super(2, completion) {
        l = 1
        n = initial
        o = target
        p = velocity
    }

    constructor(state: m5_2, initial: Float, target: Float, velocity: Float, completion: Continuation<Any?>?) : super(2, completion) {
        l = 0
        q = state
        n = initial
        o = target
        p = velocity
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (l) {
            0 -> {
                val state = this.q as m5_2
                val target = this.o
                val velocity = this.p
                return a6_2(state, n, target, velocity, completion as Continuation<Any?>) as Continuation<Unit>
            }
            else -> {
                val target = this.o
                val velocity = this.p
                // A mode-1 copy does not keep q from this instance; the new receiver is stored so
                // invokeSuspend can cast it to x_2.
                val copy = a6_2(n, target, velocity, completion as Continuation<Any?>)
                copy.q = value
                return copy as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (l) {
            // The casts must match the mode: a mode-0 instance expects a CoroutineScope, a mode-1
            // instance an x_2.
            0 -> (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as Continuation<*>) as a6_2).invokeSuspend(Unit)
            else -> (create(p1 as x_2, p2 as Continuation<*>) as a6_2).invokeSuspend(Unit)
        }

    public override fun invokeSuspend(result: Any?): Any? {
        val mode = this.l
        var done: Any? = Unit
        val velocity = this.p
        val target = this.o
        val initial = this.n
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.m
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    com.google.android.gms.internal.measurement.b4_2.N(result)
                } else {
                    com.google.android.gms.internal.measurement.b4_2.N(result)
                    val state = this.q as m5_2
                    // The label is set before the suspending call so that a resume takes the
                    // label-1 branch instead of starting again.
                    this.m = 1
                    val constant = f6_2.a
                    // The inner block is built without a completion and carries only the three
                    // floats.
                    val block = a6_2(initial, target, velocity, null)
                    val outcome = state.l(b0.k1_2.Default, block, this)
                    // The nested test reduces to outcome === suspended: then COROUTINE_SUSPENDED
                    // is returned and the caller waits; otherwise Unit is returned at once.
                    if ((if (outcome !== suspended) done else outcome) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val label = this.m
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    com.google.android.gms.internal.measurement.b4_2.N(result)
                } else {
                    com.google.android.gms.internal.measurement.b4_2.N(result)
                    val scope = this.q as x_2
                    val latest = kotlin.jvm.internal.b0_2()
                    // latest starts at initial and is handed to b6_2 with the receiver, so frame
                    // handling begins from the initial value.
                    latest.b = initial
                    val animatable = z.c_2.a(initial)
                    val boxedTarget: Any = target
                    val spec = f6_2.g
                    val boxedVelocity: Any = velocity
                    val onFrame = b6_2(scope, latest, 0)
                    this.m = 1
                    val current = animatable.e()
                    val converter = z.c_2.j
                    // The boxed velocity goes through the converter's a function before reaching
                    // the animation, which also gets spec f6_2.g, the converter, the animatable's
                    // current value and the boxed target.
                    val animation = z.i1_2(spec, converter, current, boxedTarget, converter.a.invoke(boxedVelocity) as z.o_2)
                    val startTime = animatable.c.e
                    // A suspended result makes this block return COROUTINE_SUSPENDED; otherwise it
                    // ends with Unit.
                    if (z.o0_2.a(animatable.h, z.a_2(animatable, boxedVelocity, animation, startTime, onFrame, null), this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
        }
    }
}
