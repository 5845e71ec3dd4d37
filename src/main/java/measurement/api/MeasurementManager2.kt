/*
 * Wraps a MeasurementWrapper so that its status and registration calls are exposed to Java-style
 * callers as Guava ListenableFutures. Each wrapper call runs inside async on a new CoroutineScope
 * on Dispatchers.Default, and the resulting Deferred is converted with asListenableFuture, so
 * callers get the value or the failure through the future.
 */
package measurement.api

import android.net.Uri
import android.view.InputEvent
import concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture
import measurement.AsyncRegistrationRequest
import measurement.DeletionRequest
import measurement.MeasurementWrapper
import measurement.WebSourceRequest
import measurement.WebTriggerRequest

class MeasurementManager2(@JvmField val impl: MeasurementWrapper) {

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * The scope is created per call and no reference to it is kept, so the returned future is the
     * only handle; cancelling it cancels the underlying Deferred.
     */
    fun getMeasurementApiStatus(): ListenableFuture<Int> =
        CoroutineScope(Dispatchers.Default).async { impl.getApiStatus() }.asListenableFuture()

    /**
     * The event may be null; both arguments are passed through to the wrapper unchanged.
     */
    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?,
    ): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { impl.registerSource(attributionSource, event) }
            .asListenableFuture()

    fun registerAsyncRequest(request: AsyncRegistrationRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Follows the same per-call pattern as registerSource, but takes only the trigger Uri.
     */
    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> =
        CoroutineScope(Dispatchers.Default).async { impl.registerTrigger(trigger) }.asListenableFuture()

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

}
