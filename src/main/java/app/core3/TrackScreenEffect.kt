/*
 * Koin components that resolve the analytics trackers from the Koin container each time a holder
 * is constructed.
 */
package app.core3

import app.analytics2.OpenScreenTracker
import app.analytics2.AuthAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TrackerInjector : KoinComponent {
    val tracker: AuthAnalytics = get()
}

class EventTrackerInjector : KoinComponent {
    val eventTracker: OpenScreenTracker = get()
}
