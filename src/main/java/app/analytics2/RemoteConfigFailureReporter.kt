package app.analytics2

import app.analytics3.AnalyticsTracker

class RemoteConfigFailureReporter(
    private val adapters: List<AnalyticsTracker>
) : TokenListener {

    override fun onFailedToLoad(description: String) {
        // Every tracker gets the same event; with an empty list the failure is not reported
        // anywhere.
        adapters.forEach { adapter ->
            adapter.trackEvent(
                eventName = "remote_config_loaded_fail",
                eventProperties = mapOf(
                    "fail_type" to "onFailedToLoad description: $description"
                )
            )
        }
    }
}
