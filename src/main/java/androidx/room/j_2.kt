/*
 * Implements a suspending block for a tracker. Kind 0 awaits tracker.c.f and kind 1 awaits
 * tracker.a, each returning Unit when that call completes. invoke builds a fresh instance through
 * create and runs it with Unit. label records progress so that a resume after suspension finishes
 * without repeating the call.
 */
package androidx.room

import com.google.android.gms.internal.measurement.b4_2

class j_2(
    @JvmField val tracker: k_2,
    completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int
) : dp.j_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the call, 1 once it has been issued; any other value on resume throws.
     */
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return when (kind) {
            0 -> j_2(tracker, completion as kotlin.coroutines.Continuation<Any?>, 0)
            else -> j_2(tracker, completion as kotlin.coroutines.Continuation<Any?>, 1)
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        val scope = p0 as kotlinx.coroutines.CoroutineScope
        val continuation = p1 as kotlin.coroutines.Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as j_2).invokeSuspend(Unit)
            else -> (create(scope, continuation) as j_2).invokeSuspend(Unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = cp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                } else {
                    b4_2.N(result)
                    val client = tracker.c
                    // label is set to 1 before the call, so a resume after suspension takes the
                    // state-1 path and returns Unit instead of calling again.
                    label = 1
                    if (client.f(this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = cp.a_2.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                } else {
                    b4_2.N(result)
                    // Same ordering as kind 0: label is set first so a resume does not call
                    // tracker.a a second time.
                    label = 1
                    if (tracker.a(this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
