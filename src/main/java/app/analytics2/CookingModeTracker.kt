package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.cookingmode.CookingModeParams

/**
 * Every callback sends FD_COOKING_MODE with action and label taken from params; only interaction,
 * interaction_target and online_ind tell the callbacks apart.
 */
class CookingModeTracker(private val adapters: List<AnalyticsTracker>) : EventSender, ReactionListener {
    /**
     * Only this callback sets online_ind, and its interaction_target comes from params rather than
     * a fixed string.
     */
    override fun onOpen(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interaction = InteractionEvent.CLICK,
                online_ind = "step",
                interaction_target = params.interactionTarget,
                event_detail = EventDetails(
                    action = params.type.value,
                    label = params.label,
                ),
            ),
            adapters,
        )
    }

    /**
     * Sends no interaction_target, unlike the other callbacks.
     */
    override fun onClose(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interaction = InteractionEvent.START,
                event_detail = EventDetails(
                    action = params.type.value,
                    label = params.label,
                ),
            ),
            adapters,
        )
    }

    override fun onSave(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interaction = InteractionEvent.DONE,
                interaction_target = "finish",
                event_detail = EventDetails(
                    action = params.type.value,
                    label = params.label,
                ),
            ),
            adapters,
        )
    }

    /**
     * Uses the same interaction as onSave, so the two events differ only in interaction_target.
     */
    override fun onShare(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interaction = InteractionEvent.DONE,
                interaction_target = "close",
                event_detail = EventDetails(
                    action = params.type.value,
                    label = params.label,
                ),
            ),
            adapters,
        )
    }

    override fun onDismiss(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interaction = InteractionEvent.OPEN,
                interaction_target = "ingredients",
                event_detail = EventDetails(
                    action = params.type.value,
                    label = params.label,
                ),
            ),
            adapters,
        )
    }
}
