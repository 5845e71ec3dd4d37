package app.callbacks

import er.k_2
import er.l
import er.r0_2
import ir.h_2
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the response or the IOException, and also serves as the
 * cancellation handler.
 */
internal class CoroutineCallback(
    private val call: k_2,
    private val continuation: Continuation<r0_2>,
) : l, (Throwable?) -> Unit {

    // Cancels the call once the waiting coroutine is cancelled.
    override fun invoke(cause: Throwable?) {
        // Errors from cancel are swallowed so this handler never throws.
        try {
            (call as h_2).cancel()
        } catch (_: Throwable) {
        }
    }

    // Failures of a call that was already cancelled are not reported.
    override fun c(call: k_2, e: IOException) {
        if (!(call as h_2).p) {
            continuation.resumeWithException(e)
        }
    }

    override fun l(call: k_2, response: r0_2) {
        continuation.resume(response)
    }
}
