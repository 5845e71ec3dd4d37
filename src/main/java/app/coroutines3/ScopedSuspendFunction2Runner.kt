/*
 * Runs a two-argument suspend block once as a coroutine step under the given context. The block
 * receives receiver first and this continuation second. invokeSuspend moves label from 0 to 1 when
 * it starts the block and from 1 to 2 on resumption; any further call throws.
 */
package app.coroutines3

import app.coroutine.InterceptingContinuation
import kotlin.coroutines.Continuation
import bp.i_2

internal class ScopedSuspendFunction2Runner<T>(
    completion: Continuation<Any?>,
    context: i_2,
    private val block: Function2<Continuation<Any?>, Continuation<Any?>, Any?>,
    private val receiver: Continuation<Any?>
) : InterceptingContinuation(completion, context) {

    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            // On resumption, a failed result is rethrown here.
            result.getOrThrow()
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        // The block's return value, or a suspension marker, goes straight back to the caller.
        return block.invoke(receiver, this)
    }
}
