/*
 * Forwards profile analytics events to all trackers in its list, but only sends events whose
 * isTrackable returns true.
 */
package app.profile.event

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker

internal class ProfileEventHandler(private val adapters: List<AnalyticsTracker>) :
    ProfileEvent, EventSender {

    override fun onEvent(event: ProfileEvent.Event) {
        if (event.isTrackable()) {
            sendEvent(event.type, event.payload, adapters)
        } else {
            event.isTrackable()
        }
    }
}
