/*
 * Reports failed HTTP exchanges to an ErrorReporter when remote config enables it, and otherwise
 * passes requests through untouched. Each call builds a description from the method, URL and
 * connection protocol, then proceeds; a 4xx or 5xx response is reported and still returned, while
 * an exception is reported and rethrown. Every report carries a hashed session id, masked request
 * headers and the VPN country and IP.
 */
package app.network3

import app.analytics2.ErrorReporter
import app.config.ConfigRepository
import org.koin.java.KoinJavaComponent
import app.session.FoodRuSIdRepository as SidRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import fsid.FsidHash
import okhttp3.internal.http.RealInterceptorChain
import vpnapi.VpnRepository

/**
 * Интерцептор анализа сетевых запросов и отчетов об ошибках в Crashlytics.
 */
internal class CrashlyticsInterceptor(
    private val crashlytics: ErrorReporter,
    foodRuSIdRepository: SidRepository,
) : Interceptor {

    private companion object

    /**
     * Read once when the interceptor is created; later changes in the repository do not reach
     * reports.
     */
    private val sid: String = foodRuSIdRepository.foodrusId

    /**
     * Keys are fixed display names and null values stay in the map, so every report holds all
     * eleven keys, with fsid hashed by FsidHash.
     */
    @Suppress("LongParameterList")
    private fun buildLogParams(
        throwableMessage: String?,
        throwableCause: String?,
        requestUrl: String,
        requestBody: String,
        requestHeaders: List<Pair<String, String>>,
        responseHeaders: List<Pair<String, String>>?,
        responseCode: Int?,
        isFromRussia: Boolean?,
        ip: String?,
        retryNumber: String?,
    ): Map<String, Any?> =
        mapOf(
            ("fsid" to FsidHash.of(sid)),
            ("throwable message" to throwableMessage),
            ("throwable cause message" to throwableCause),
            ("url" to requestUrl),
            ("request headers" to requestHeaders),
            ("response headers" to responseHeaders),
            ("request body" to requestBody),
            ("response code" to responseCode),
            ("isFromRussia" to isFromRussia),
            ("ip" to ip),
            ("retryNumber" to retryNumber),
        )

    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request() as Request
        // The body object's toString, not its content, is reported under "request body". A null
        // body is reported as the text "null".
        val tag = request.body
        val headers = request.headers
        val connection = realChain.connection()
        // Both are looked up from Koin on every request, so each call sees the current config.
        val configRepository: ConfigRepository = KoinJavaComponent.get(ConfigRepository::class.java)
        val evlaVik: VpnRepository = KoinJavaComponent.get(VpnRepository::class.java)

        // A missing config or crashlytics section counts as disabled.
        val isLoggingEnabled = configRepository.config.value?.crashlytics?.active == true

        if (!isLoggingEnabled) {
            return realChain.proceed(request)
        }

        val method = request.method
        val url = request.url
        // Gives a leading space plus the connection value, or an empty string when there is no
        // connection.
        val protocol = connection?.let { " ${it.protocol()}" }.orEmpty()
        val requestUrl = "$method $url$protocol"

        return try {
            val response = realChain.proceed(request)
            val responseCode = response.code
            // Client and server errors are both reported; 3xx and lower, including 304, are not.
            val errorCodeRange = 400..599
            if (responseCode in errorCodeRange) {
                val throwableMessage = response.message
                // The Authorization value is masked before it is reported
                val requestHeaders = headers.map {
                    if (it.first.equals("Authorization", ignoreCase = true)) it.first to "***" else it
                }
                // Response headers are reported as received, without masking.
                val responseHeaders = response.headers.map { it }
                // A new Throwable carries only the status message; the response body is not read,
                // so the caller can still consume it.
                crashlytics.reportError(
                    Throwable(response.message),
                    buildLogParams(
                        throwableMessage = throwableMessage,
                        throwableCause = null,
                        requestUrl = requestUrl,
                        requestBody = "$tag",
                        requestHeaders = requestHeaders,
                        responseHeaders = responseHeaders,
                        responseCode = responseCode,
                        isFromRussia = evlaVik.vpn?.country,
                        ip = evlaVik.vpn?.ip,
                        retryNumber = headers["retryNumber"]
                    )
                )
            }
            response
        } catch (throwable: Exception) {
            val throwableMessage = throwable.message
            val throwableCause = throwable.cause?.message
            // The Authorization value is masked before it is reported
            val requestHeaders = headers.map {
                if (it.first.equals("Authorization", ignoreCase = true)) it.first to "***" else it
            }
            crashlytics.reportError(
                throwable,
                buildLogParams(
                    throwableMessage = throwableMessage,
                    throwableCause = throwableCause,
                    requestUrl = requestUrl,
                    requestBody = "$tag",
                    requestHeaders = requestHeaders,
                    responseHeaders = null,
                    responseCode = null,
                    isFromRussia = evlaVik.vpn?.country,
                    ip = evlaVik.vpn?.ip,
                    retryNumber = headers["retryNumber"]
                )
            )
            throw throwable
        }
    }
}
