/*
 * Defines the app-update flow's analytics events as a sealed interface handled through
 * EventHandler. Each event supplies only an AnalyticsBody with an eventLocation and an
 * interactionEvent. None of them carries an event type or overrides isTrackable here. The update
 * kind is reported as the lowercased UpdateType name.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.InteractionEvent
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent

interface UpdateAnalyticsEvent : EventHandler<UpdateAnalyticsEvent.UpdateEvent> {

    sealed interface UpdateEvent : TrackableEvent {

        data object TapCheckUpdate : UpdateEvent {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLocation = "check-update",
                    interactionEvent = InteractionEvent.CLICK
                )
        }

        /**
         * FORCE gives location "force" with CLICK, and SOFT gives "soft" with TRUE.
         */
        data class TapConfirmUpdate(private val updateType: UpdateType) : UpdateEvent {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLocation = updateType.name.lowercase(),
                    interactionEvent = when (updateType) {
                        UpdateType.FORCE -> InteractionEvent.CLICK
                        UpdateType.SOFT -> InteractionEvent.TRUE
                    }
                )
        }

        /**
         * Uses the same "soft" location as a soft confirm, so accept and cancel differ only by
         * TRUE versus FALSE.
         */
        data object TapCancelSoftUpdate : UpdateEvent {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLocation = "SOFT".lowercase(),
                    interactionEvent = InteractionEvent.FALSE
                )
        }

        /**
         * Shown dialogs use VIEW with the lowercased type as location.
         */
        data class ShowUpdateDialog(private val updateType: UpdateType) : UpdateEvent {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLocation = updateType.name.lowercase(),
                    interactionEvent = InteractionEvent.VIEW
                )
        }

    }

    /**
     * Constant names are reported lowercased, so renaming one changes the reported value.
     */
    enum class UpdateType { FORCE, SOFT }
}
