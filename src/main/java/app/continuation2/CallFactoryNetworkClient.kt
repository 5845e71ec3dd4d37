/*
 * Runs an OkHttp call as a suspending operation. The request is converted and enqueued
 * asynchronously, and the coroutine resumes with the raw response. That response is wrapped as a
 * Cover, handed to a caller-supplied handler, and then closed.
 */
package app.continuation2

import app.callbacks.CoroutineCallback
import app.network2.Cover
import app.network2.NetworkRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Response

class CallFactoryNetworkClient(val callFactory: OkHttpClient) {

    /**
     * Equality and hashCode both depend only on callFactory, so equal clients always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CallFactoryNetworkClient) {
            return other.callFactory == callFactory
        }
        return false
    }

    override fun hashCode(): Int {
        return callFactory.hashCode()
    }

    override fun toString(): String {
        return "CallFactoryNetworkClient(callFactory=$callFactory)"
    }

    companion object {

        suspend fun <R> execute(
            callFactory: OkHttpClient,
            networkRequest: NetworkRequest,
            handler: suspend (Cover) -> R
        ): R {
            val request = app.network2.toRequest(networkRequest)
            val networkCall = callFactory.newCall(request)
            // The response from the suspension is closed by use once handler returns or throws.
            // The raw response is therefore only open while handler runs, and execute returns
            // whatever handler returns.
            return suspendCancellableCoroutine<Response> { continuation ->
                val callback = CoroutineCallback(networkCall, continuation)
                networkCall.enqueue(callback)
                // The same callback object is both the enqueue listener and the cancellation
                // handler, so cancelling the coroutine reaches it too.
                continuation.invokeOnCancellation(callback)

            } .use { rawResponse ->
                handler(app.network2.toCover(rawResponse))
            }
        }
    }

}
