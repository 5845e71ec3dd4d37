/*
 * Starts a one-argument suspend block once, passing only this continuation, on a
 * RestrictedContinuation built with j0_2.a. label moves from 0 to 1 when the block starts and from
 * 1 to 2 when it resumes. Any call after that throws.
 */
package app.coroutines3

import androidx.room.i_2
import app.coroutine.RestrictedContinuation
import io.ktor.utils.io.j0_2

internal class SuspendFunction1Runner<T>(
    private val block: i_2
) : RestrictedContinuation(j0_2.a) {

    // 0: not started, 1: block invoked, 2: completed
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            result.getOrThrow()
            return result.getOrThrow()
        }
        this.label = 1
        result.getOrThrow()
        // block is held as i_2 and cast to Function1 only at this point.
        return (block as Function1<Any?, Any?>).invoke(this)
    }
}
