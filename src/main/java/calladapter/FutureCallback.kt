package calladapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture

/** A future for a Retrofit call: cancelling it (with interruption) cancels the call. */
internal class CallCancelFuture<T>(private val call: Call<*>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}

/** [mode] 0 completes [future] with the body (HttpException on an error status), else with the response. */
internal class FutureCallback(
    private val future: CompletableFuture<Any?>,
    private val mode: Int
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when {
            mode != 0 -> future.complete(response)
            response.isSuccessful -> future.complete(response.body())
            else -> future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
