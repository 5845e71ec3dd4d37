package calladapter

import kotlinx.coroutines.CompletableDeferred
import sw.y_2

/** Cancels [job] when [cancellable] has been cancelled. */
internal class CancellationHandler(
    private val cancellable: CompletableDeferred<*>,
    private val job: y_2<*>
) : (Throwable?) -> Unit {

    /**
     * Runs on any completion. cause is ignored, and normal or exceptional completion leaves job
     * running.
     */
    override fun invoke(cause: Throwable?) {
        if (cancellable.isCancelled) {
            job.cancel()
        }
    }
}
