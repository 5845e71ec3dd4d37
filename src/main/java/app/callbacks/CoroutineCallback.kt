package app.callbacks

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall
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
) : Callback, (Throwable?) -> Unit {

    // Cancels the call once the waiting coroutine is cancelled.
    override fun invoke(cause: Throwable?) {
        // Errors from cancel are swallowed so this handler never throws.
        try {
            (call as RealCall).cancel()
        } catch (_: Throwable) {
        }
    }

    // Failures of a call that was already cancelled are not reported.
    override fun onFailure(call: Call, e: IOException) {
        if (!(call as RealCall).isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
