/*
 * Cancels a Retrofit call as a (Throwable?) -> Unit completion handler; the cause is ignored, so
 * the call stops only if the deferred was cancelled.
 */
package calladapter

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call

/** Cancels [job] when [cancellable] has been cancelled. */
internal class CancellationHandler(
    private val cancellable: CompletableDeferred<*>,
    private val job: Call<*>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cancellable.isCancelled) {
            job.cancel()
        }
    }
}
