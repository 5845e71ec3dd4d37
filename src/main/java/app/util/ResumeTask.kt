/*
 * Hands a ListenableFuture's outcome to a coroutine continuation. A cancelled future cancels the
 * continuation, a failed one resumes it with the underlying cause, and a successful one resumes it
 * with the value. Mode 0 reads the value through getFutureValue. Any other mode blocks on
 * future.get, retrying after interrupts and then restoring the thread's interrupt flag.
 */
package app.util

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumeTask(
    @JvmField val future: ListenableFuture<Any?>,
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val mode: Int,
) : Runnable
{
    override fun run()
    {
        when (mode)
        {
            0 ->
            {
                if (future.isCancelled)
                {
                    // Cancels without a cause, so the coroutine sees a plain cancellation.
                    continuation.cancel(null)
                }
                else
                {
                    try
                    {
                        continuation.resume(getFutureValue(future))
                    }
                    catch (e: ExecutionException)
                    {
                        // Unwraps the ExecutionException so that the coroutine receives the
                        // exception the future actually failed with.
                        val cause = e.cause!!
                        continuation.resumeWithException(cause)
                    }
                }
            }

            else ->
            {
                if (future.isCancelled)
                {
                    continuation.cancel(null)
                }
                else
                {
                    // Keeps waiting through interrupts and restores the interrupt flag afterwards.
                    var interrupted = false
                    // Always overwritten before use, because the loop ends only through break
                    // after get succeeds or through return.
                    var result: Any? = future

                    while (true)
                    {
                        try
                        {
                            result = future.get()
                            break
                        }
                        catch (e: InterruptedException)
                        {
                            interrupted = true
                        }
                        catch (t: Throwable)
                        {
                            if (interrupted) Thread.currentThread().interrupt()
                            // Rethrowing catches only ExecutionException; any other Throwable
                            // leaves run after the interrupt flag has been restored.
                            try
                            {
                                throw t
                            }
                            catch (e: ExecutionException)
                            {
                                val cause = e.cause!!
                                continuation.resumeWithException(cause)
                                return
                            }
                        }
                    }

                    // A swallowed interrupt is re-raised before resuming, so code running later on
                    // this thread still sees it.
                    if (interrupted)
                    {
                        Thread.currentThread().interrupt()
                    }
                    continuation.resume(result)
                }
            }
        }
    }
}
