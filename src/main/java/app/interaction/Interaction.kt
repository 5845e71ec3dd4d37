/*
 * Defines the interaction events of the random recipe screen as an event handler contract. Each
 * event carries an analytics kind, and ElementInteraction always reports FD_RECIPE_RANDOM.
 */
package app.interaction

import app.analytics2.EventHandler
import app.analytics2.TrackableEvent
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface Interaction : EventHandler<Interaction.Event> {
    enum class ElementKind {
        RIGHT_ARROW,
        LEFT_ARROW,
        RECIPE
    }

    sealed class Event(
        val kind: AnalyticsEvent2
    ) : TrackableEvent {

        data class ElementInteraction(
            val element: ElementKind,
            val eventAction: InteractionEvent
        ) : Event(kind = AnalyticsEvent2.FD_RECIPE_RANDOM) {

            /**
             * Rebuilt on every read from the action, the element name and the screen name; for
             * example RIGHT_ARROW gives the label right_arrow.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = eventAction,
                    eventLabel = element.name.lowercase(),
                    eventDetails = EventDetails(screenName = Screen.RANDOM_RECIPE_SCREEN.screenName)
                )
        }
    }
}
