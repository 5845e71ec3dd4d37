/*
 * Reports a step of the user recipe flow through sendEvent. The step number, the success flag, the
 * coupon and the source are packed into one AnalyticsBody. The screen class is always the UGC
 * recipe main screen.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

class UgcAnalytics(
        private val adapters: List<AnalyticsTracker>
) : UgcTracker, EventSender {

    /**
     * The step number is embedded in text, so step 2 gives "recipe_steps_2". recipeId may be null
     * and goes into EventDetails.feedId.
     */
    override fun sendUgc(stepNumber: Int, success: Boolean, coupon: String, source: String?, recipeId: String?) {
        val eventParams = EventDetails(
            feedId = recipeId,
            screenClass = Screen.UGC_RECIPE_MAIN_SCREEN.viewName
        )
        val params = AnalyticsBody(coupon = coupon,
                eventContent = "recipe_steps_$stepNumber",
                isSuccess = success,
                contentSource = source,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = eventParams
        )
        sendEvent(AnalyticsEvent.FD_UGC_SEND, params, adapters)
    }
}
