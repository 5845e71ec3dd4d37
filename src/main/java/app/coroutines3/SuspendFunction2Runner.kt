/*
 * Starts a two-argument suspend block once, passing receiver and then this continuation, and
 * completes into the given completion. Unlike the scoped runner, it takes no explicit context.
 * label goes from 0 to 1 when the block starts and from 1 to 2 on resumption; a third call throws.
 */
package app.coroutines3

import app.coroutine.RestrictedContinuation
import kotlin.coroutines.Continuation

internal class SuspendFunction2Runner<T>(
    completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
    private val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>
) : RestrictedContinuation(completion) {

    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            // A failed resumption result is rethrown here instead of being returned.
            result.getOrThrow()
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        return block.invoke(receiver, this)
    }
}
