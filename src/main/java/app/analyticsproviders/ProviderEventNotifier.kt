/*
 * Wraps each provider event reported through onEventTracked in a TrackedEvent and emits it on a
 * hot flow that observers collect through events. Emitting never suspends the caller.
 */
package app.analyticsproviders

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Publishes each event sent to an outside analytics service, for whoever observes [events]. */
object ProviderEventNotifier {
    data class TrackedEvent(
        val provider: AnalyticsProvider,
        val title: String,
        val params: Map<String, Any>,
    )

    /**
     * There is no replay, so events emitted while nobody collects are dropped. With collectors, up
     * to 64 events wait for the slowest one; past that, tryEmit fails and the event is lost rather
     * than blocking.
     */
    private val trackedEvents = MutableSharedFlow<TrackedEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<TrackedEvent> = trackedEvents.asSharedFlow()

    fun onEventTracked(provider: AnalyticsProvider, title: String, params: Map<String, Any>) {
        trackedEvents.tryEmit(TrackedEvent(provider, title, params))
    }
}
