/*
 * Turns Retrofit callback results into a CompletableDeferred result. Transport or conversion
 * failures fail the deferred, and each response is either unwrapped or passed on whole, depending
 * on mode.
 */
package calladapter

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** [mode] 0 completes with the response body, any other value with the whole response. */
internal class CompletionCallback(
    private val continuation: CompletableDeferred<Any?>,
    private val mode: Int
) : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.completeExceptionally(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            // In mode 0, a non-2xx code such as 404 fails with HttpException, and a 2xx reply with
            // a null body fails instead of completing with null.
            0 -> if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    continuation.complete(body)
                } else {
                    continuation.completeExceptionally(KotlinNullPointerException())
                }
            } else {
                continuation.completeExceptionally(HttpException(response))
            }
            else -> continuation.complete(response)
        }
    }
}
