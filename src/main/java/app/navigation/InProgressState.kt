/*
 * Wraps the latest navigation event as an in-progress state that compares and hashes by that event
 * alone.
 */
package app.navigation

import app.util5.CommonUtils

/** In-progress state holding the latest event; its direction is always -1. */
class InProgressState(latestEvent: NavigationEvent) : CommonUtils(0) {

    val event: NavigationEvent = latestEvent

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // An exact class check, so an instance of any subclass is never equal.
        if (o == null || o::class != InProgressState::class) return false

        return event == (o as InProgressState).event
    }
    override fun hashCode(): Int = event.hashCode() - 31

    override fun toString(): String {
        return "InProgress(latestEvent=$event, direction=-1)"
    }
}
