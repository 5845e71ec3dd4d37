/*
 * Defines the shortcut analytics events and the handler contract that receives them. Each event
 * carries the section it reports under, plus a payload built only when read.
 */
package ru.x5.food.analytics

import app.analytics2.EventHandler
import app.analytics2.TrackableEvent
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsSection
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface AnalyticsEvent2 : EventHandler<AnalyticsEvent2.EventBase> {

    /**
     * Every subclass reports under the FD_SHORTCUT section unless it passes another eventType.
     */
    sealed class EventBase(
        val eventType: AnalyticsSection = AnalyticsSection.FD_SHORTCUT
    ): TrackableEvent {

        class ClickEvent(
            private val btnText: String,
            private val packageName: String? = null
        ) : EventBase() {
            /**
             * This is a getter, so the body is rebuilt on every read. The chosen package goes into
             * eventLabel, which stays null when no package was given.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = packageName,
                    interactionEvent = InteractionEvent.CLICK,
                    title = btnText,
                    eventDetails = EventDetails(screenClass = Screen.CONTEXT_MENU_OUT_APP.viewName)
                )
        }

    }

}
