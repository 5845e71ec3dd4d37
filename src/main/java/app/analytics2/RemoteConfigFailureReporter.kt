/*
 * Sends a failed remote-config load to every configured analytics tracker as one event with the
 * failure description.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker

class RemoteConfigFailureReporter(
    private val adapters: List<AnalyticsTracker>
) : TokenListener {

    override fun onToken(description: String) {
        // An empty adapter list sends nothing, and each tracker receives the same event name and a
        // single fail_type parameter.
        adapters.forEach { adapter ->
            adapter.trackEvent(
                title = "remote_config_loaded_fail",
                params = mapOf(
                    "fail_type" to "onFailedToLoad description: $description"
                )
            )
        }
    }
}
