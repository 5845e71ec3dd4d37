/*
 * Runs a press handler that can suspend. invoke builds a fresh job holding the press scope and the
 * packed press position, then starts invokeSuspend. invokeSuspend is a two-state machine: state 0
 * computes the offset, writes it to offsetState and suspends in awaitRelease, and state 1 resumes
 * after the release. offsetState is the only state the job writes, and a normal release leaves the
 * computed value in it.
 */
package app.ui

import com.google.android.gms.internal.measurement.b4_2
import app.coroutine.SuspendLambdaWithArity
import geometry.PackedOffset
import gestures.AnimationCancelledException
import gestures.PressScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.core.MutableValue
import runtime.ReadableValue

/** On press, sets [offsetState] from the press position minus [delta], then waits for the release;
 *  if the gesture is cancelled, [offsetState] is reset to 0. */
class OffsetSettleJob(
    @JvmField val reverse: Boolean,
    @JvmField val size: Float,
    @JvmField val offsetState: MutableValue<Float>,
    @JvmField val delta: ReadableValue<Float>,
    continuation: Continuation<Any?>?
) : SuspendLambdaWithArity(3, continuation), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the first run, 1 while suspended in awaitRelease. Any other value
     * makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var press: PressScope? = null

    @JvmField
    var position: Long = 0L

    override fun invokeSuspend(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val label = this.label
        val offsetState = this.offsetState
        // The loop body runs once. break@settle skips the reset, so only an
        // AnimationCancelledException reaches the zeroing below.
        settle@ do {
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    b4_2.N(o)
                    break@settle
                } catch (cancelled: AnimationCancelledException) {
                    // falls through to the reset below
                }
            } else {
                b4_2.N(o)
                val press = this.press
                val position = this.position
                val x = if (reverse) {
                    // The high 32 bits of position hold the x coordinate as float bits; reverse
                    // measures it from the far edge. For example, size 100 and x 30 give 70, and
                    // with a delta of 20 the offset becomes 50.
                    size - Float.fromBits((position shr 32).toInt())
                } else {
                    Float.fromBits((position shr 32).toInt())
                }
                val sizeDiff = x - delta.value
                offsetState.value = sizeDiff
                try {
                    // The label is set before awaitRelease, so a later resume enters the label-1
                    // branch.
                    this.label = 1
                    if (press!!.awaitRelease(this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    break@settle
                } catch (cancelled: AnimationCancelledException) {
                    // falls through to the reset below
                }
            }
            offsetState.value = 0.0f
        } while (false)
        return Unit
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val press = o as PressScope
        val value = (o1 as PackedOffset).value
        @Suppress("UNCHECKED_CAST")
        val continuation = o2 as Continuation<Any?>
        val offsetState = this.offsetState
        val delta = this.delta
        // Each call gets a new instance with its own label, press and position; the receiver only
        // supplies the captured values.
        val settleJob = OffsetSettleJob(reverse, size, offsetState, delta, continuation)
        settleJob.press = press
        settleJob.position = value
        return settleJob.invokeSuspend(Unit)
    }
}
