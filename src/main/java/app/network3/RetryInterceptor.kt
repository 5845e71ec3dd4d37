package app.network3

import app.config.ConfigRepository
import org.koin.java.KoinJavaComponent
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

/**
 * Intercepts requests and retries them if a network error occurs.
 *
 * This interceptor will:
 * - Retry only GET requests if retrying is enabled in the network settings.
 * - Attempt to send the request up to the configured number of times.
 * - Add a custom header `retryNumber` to track the current attempt.
 * - Retry if a network-level exception occurs (e.g., timeout, connection reset).
 * - Retry if the server responds with a status within the range of [ProductItem.validStatusRange].
 *
 * If retrying is disabled, the request is passed through unchanged.
 */
internal class RetryInterceptor: Interceptor {

    override fun intercept(chain: Chain): Response {
        val configAnalyzer = KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java)
        val realChain = chain as RealInterceptorChain
        val request = realChain.request() as Request
        val networkSettings = configAnalyzer.config.value?.networkSettings ?: return realChain.proceed(request)

        // Non-GET requests, and every request when retry is disabled, are sent once without the
        // retryNumber header.
        if (!request.method.equals("GET", ignoreCase = true) || !networkSettings.retry.enabled) {
            return realChain.proceed(request)
        }

        var response: Response? = null
        // retryNumber is zero-based, so a maxCount of 3 sends the header values 0, 1 and 2. A
        // maxCount of zero or less makes no attempt.
        repeat(networkSettings.retry.maxCount) { retryNumber ->
            response?.close()
            val retryBuilder = request.newBuilder()
            retryBuilder.header("retryNumber", retryNumber.toString())
            val requestWithRetryHeader = retryBuilder.build()

            try {
                response = realChain.proceed(requestWithRetryHeader)

                // Returns at once unless the status falls inside validStatusRange. Statuses inside
                // that range are retried.
                if (response!!.isSuccessful || response!!.code !in RETRY_STATUS_RANGE) {
                    return response
                }
            } catch (e: IOException) {
                // Only an IOException on the last attempt propagates. Earlier ones are dropped and
                // retried.
                if (retryNumber >= networkSettings.retry.maxCount - 1) {
                    throw e
                }
            }
        }

        // After the last attempt, its in-range response is returned as is.
        return response ?: throw IOException("Unable to resolve host or other network issue")
    }

    private companion object {
        /** Server errors are retried; any other failed status is returned at once. */
        val RETRY_STATUS_RANGE = 500..599
    }
}
