package app.callbacks

import okhttp3.Call
import er.l
import okhttp3.Response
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
    private val call: Call,
    private val continuation: Continuation<Response>,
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
    override fun c(call: Call, e: IOException) {
        if (!(call as h_2).p) {
            continuation.resumeWithException(e)
        }
    }

    override fun l(call: Call, response: Response) {
        continuation.resume(response)
    }
}
