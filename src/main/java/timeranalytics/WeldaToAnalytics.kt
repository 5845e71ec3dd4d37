package timeranalytics

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

/** Analytics of the cooking timer: each timer control is sent as an fd_cooking_timer event. */
interface WeldaToAnalytics {
    fun sendEvent(event: Event)

    sealed class Event(val kind: AnalyticsEvent2) {
        abstract val payload: AnalyticsBody

        /**
         * A timer control used on [screen] for [recipeId]; [value] is the time in seconds it
         * concerns (added, left or set), when there is one.
         */
        data class Interaction(
            val interactionEvent: InteractionEvent,
            val screen: Screen,
            val recipeId: Int,
            val value: String? = null,
        ) : Event(AnalyticsEvent2.FD_COOK_TIMER) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = interactionEvent,
                    eventContent = value,
                    materialId = recipeId.toString(),
                    eventDetails = EventDetails(screenClass = screen.viewName),
                )
        }
    }
}
