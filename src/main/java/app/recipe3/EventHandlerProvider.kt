/*
 * Resolves an EventTracker from the global Koin container on each construction.
 */
package app.recipe3

import app.feed.EventTracker
import org.koin.core.component.KoinComponent

class EventHandlerProvider : KoinComponent {
    val eventHandler: EventTracker = getKoin().get()
}
