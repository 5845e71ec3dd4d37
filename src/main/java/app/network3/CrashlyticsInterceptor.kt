package app.network3

import app.analytics2.ErrorReporter
import app.config.ConfigRepository
import app.ui.support.ComposeSupport
import app.session.SidRepository
import okhttp3.Interceptor.Chain
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import fsid.FsidHash
import okhttp3.internal.http.RealInterceptorChain
import vpn.VpnRepository

/**
 * Интерцептор анализа сетевых запросов и отчетов об ошибках в Crashlytics.
 */
internal class CrashlyticsInterceptor(
    private val crashlytics: ErrorReporter,
    foodRuSIdRepository: SidRepository,
) : Interceptor {

    private companion object

    /**
     * Read once at construction. Later changes to the repository's sid do not reach the reported
     * fsid.
     */
    private val sid: String = foodRuSIdRepository.sid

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

    /**
     * Any Exception is caught only so it can be reported. It is then rethrown unchanged, so
     * callers see the same failure.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request() as Request
        // The tag, not the body, is reported under "request body". A null tag is reported as the
        // text "null".
        val tag = request.d
        val headers = request.c
        val connection = (realChain.h as ds.e_2?)?.g as ir.j_2?
        val configRepository: ConfigRepository = ComposeSupport.getKoinInstance(ConfigRepository::class.java)
        val evlaVik: VpnRepository = ComposeSupport.getKoinInstance(VpnRepository::class.java)

        val isLoggingEnabled = configRepository.value.settings().isEnabled()

        // With logging disabled, the request passes straight through with no reporting and no
        // try/catch.
        if (!isLoggingEnabled) {
            return realChain.proceed(request)
        }

        val method = request.b
        val url = request.a
        // Gives a leading space plus the connection value, or an empty string when there is no
        // connection. The !! throws if that value is null.
        val protocol = connection?.let { " ${it.f!!}" }.orEmpty()
        val requestUrl = "$method $url$protocol"

        return try {
            val response = realChain.proceed(request)
            val responseCode = response.e
            // Only 4xx and 5xx responses are reported: 404 is reported, 302 is not. The response
            // is returned untouched either way.
            val errorCodeRange = 400..599
            if (responseCode in errorCodeRange) {
                val throwableMessage = response.d
                // The Authorization value is masked before it is reported
                val requestHeaders = headers.map {
                    if (it.first.equals("Authorization", ignoreCase = true)) it.first to "***" else it
                }
                val responseHeaders = response.g.map { it }
                crashlytics.reportError(
                    throwable = Throwable(response.d),
                    params = buildLogParams(
                        throwableMessage = throwableMessage,
                        throwableCause = null,
                        requestUrl = requestUrl,
                        requestBody = "$tag",
                        requestHeaders = requestHeaders,
                        responseHeaders = responseHeaders,
                        responseCode = responseCode,
                        isFromRussia = evlaVik.ipInfo()?.isFromRussia(),
                        ip = evlaVik.ipInfo()?.ip(),
                        retryNumber = headers.c("retryNumber")
                    )
                )
            }
            response
        } catch (throwable: Exception) {
            val throwableMessage = throwable.message
            // The cause may be null, and then the cause message is reported as null.
            val throwableCause = throwable.cause?.message
            // The Authorization value is masked before it is reported
            val requestHeaders = headers.map {
                if (it.first.equals("Authorization", ignoreCase = true)) it.first to "***" else it
            }
            crashlytics.reportError(
                throwable = throwable,
                params = buildLogParams(
                    throwableMessage = throwableMessage,
                    throwableCause = throwableCause,
                    requestUrl = requestUrl,
                    requestBody = "$tag",
                    requestHeaders = requestHeaders,
                    responseHeaders = null,
                    responseCode = null,
                    isFromRussia = evlaVik.ipInfo()?.isFromRussia(),
                    ip = evlaVik.ipInfo()?.ip(),
                    retryNumber = headers.c("retryNumber")
                )
            )
            throw throwable
        }
    }
}
