package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.analytics5.RatingParams

/**
 * Both rating events go to FD_RATE_MATERIAL with contentType RATING, and every adapter receives
 * them through sendEvent.
 */
class RatingEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : ItemListener, EventSender {

    override fun onSubmit(params: RatingParams) {
        sendEvent(
            AnalyticsEvent2.FD_RATE_MATERIAL,
            AnalyticsBody(
                interactionEvent = InteractionEvent.SUBMIT,
                contentType = FeatureArea.RATING,
                eventDetails = EventDetails(params.id, params.screen.viewName),
                materialId = params.materialId,
                materialType = params.material.value,
                rateValue = params.rateValue,
                rated = params.rated
            ),
            adapters
        )
    }

    /**
     * Only onSubmit sets rated. A click sends rateValue but leaves rated at the AnalyticsBody
     * default.
     */
    override fun onClick(params: RatingParams) {
        sendEvent(
            AnalyticsEvent2.FD_RATE_MATERIAL,
            AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                contentType = FeatureArea.RATING,
                eventDetails = EventDetails(params.id, params.screen.viewName),
                materialId = params.materialId,
                materialType = params.material.value,
                rateValue = params.rateValue
            ),
            adapters
        )
    }
}
