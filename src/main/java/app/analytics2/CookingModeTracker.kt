/*
 * Turns each cooking-mode callback into one AnalyticsBody under the FD_COOKING_MODE event and
 * passes it, with the injected adapters list, to the sendEvent helper from EventSender. The
 * callbacks share no state. Each copies type.value into actionType and label into eventLabel from
 * its CookingModeParams. They differ only in the interaction type and the fixed location or
 * content strings.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.analytics.model.CookingModeParams

class CookingModeTracker(private val adapters: List<AnalyticsTracker>) : EventSender, ReactionListener {
    /**
     * The only callback that sets eventLocation and takes eventContent from the params
     * (interactionTarget). It reports a CLICK.
     */
    override fun onOpen(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventLocation = "step",
                eventContent = params.interactionTarget,
                actionType = params.type.value,
                eventLabel = params.label,
            ),
            adapters,
        )
    }

    /**
     * Reports START and leaves eventLocation and eventContent unset.
     */
    override fun onClose(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interactionEvent = InteractionEvent.START,
                actionType = params.type.value,
                eventLabel = params.label,
            ),
            adapters,
        )
    }

    /**
     * onSave and onShare both send DONE and are told apart only by eventContent: "finish" here and
     * "close" in onShare.
     */
    override fun onSave(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interactionEvent = InteractionEvent.DONE,
                eventContent = "finish",
                actionType = params.type.value,
                eventLabel = params.label,
            ),
            adapters,
        )
    }

    override fun onShare(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interactionEvent = InteractionEvent.DONE,
                eventContent = "close",
                actionType = params.type.value,
                eventLabel = params.label,
            ),
            adapters,
        )
    }

    /**
     * Sends OPEN with the fixed content "ingredients".
     */
    override fun onDismiss(params: CookingModeParams) {
        sendEvent(
            AnalyticsEvent2.FD_COOKING_MODE, AnalyticsBody(
                interactionEvent = InteractionEvent.OPEN,
                eventContent = "ingredients",
                actionType = params.type.value,
                eventLabel = params.label,
            ),
            adapters,
        )
    }
}
