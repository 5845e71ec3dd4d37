/*
 * Logs native ad failures as one "yandex_ad_fail" event to every adapter. The fail_type text
 * records which failure path fired, and position is passed through unchanged.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker

class YandexAdFailLogger(
    private val adapters: List<AnalyticsTracker>,
) : ScreenEventSink {

    override fun trackAction(message: String, position: String) {
        adapters.forEach { adapter ->
            adapter.trackEvent(
                "yandex_ad_fail",
                mapOf(
                    "fail_type" to "NativeAdException, msg: $message",
                    "position" to position
                )
            )
        }
    }

    /**
     * Example: errorCode 3 and description "No fill" give fail_type "onAdFailedToLoad, code: 3,
     * description: No fill".
     */
    override fun trackEvent(description: String, position: String, errorCode: Int) {
        adapters.forEach { adapter ->
            adapter.trackEvent(
                "yandex_ad_fail",
                mapOf(
                    "fail_type" to "onAdFailedToLoad, code: $errorCode, description: $description",
                    "position" to position
                )
            )
        }
    }
}
