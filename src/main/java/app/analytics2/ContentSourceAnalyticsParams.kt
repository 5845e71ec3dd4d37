/*
 * Holds the requested and response content sources and an optional fallback reason, but exposes
 * only the response source.
 */
package app.analytics2

data class ContentSourceAnalyticsParams(
    private val requestedContentSource: String,
    private val responseContentSource: String,
    private val fallbackReason: String?
) {
    fun getResponseContentSource(): String = responseContentSource
}
