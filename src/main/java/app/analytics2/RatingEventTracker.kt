/*
 * Sends material rating analytics to every adapter. Both callbacks emit FD_RATE_MATERIAL under the
 * RATING category and build the body from the same RatingParams fields.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.analytics.model.RatingParams

class RatingEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : ItemListener, EventSender {

    /**
     * A submit uses SUBMIT as interactionEvent and also carries params.rated as isSuccess. The
     * screen is sent by its viewName and paired with params.id in EventDetails.
     */
    override fun onItemClick(params: RatingParams) {
        sendEvent(
            AnalyticsEvent2.FD_RATE_MATERIAL,
            AnalyticsBody(
                interactionEvent = InteractionEvent.SUBMIT,
                eventCategory = FeatureArea.RATING,
                eventDetails = EventDetails(params.id, params.screen.viewName),
                materialId = params.materialId,
                materialType = params.material.value,
                userRating = params.rateValue,
                isSuccess = params.rated
            ),
            adapters
        )
    }

    /**
     * Only onItemClick sets isSuccess. onItemShown sends userRating but leaves isSuccess at the AnalyticsBody
     * default.
     */
    override fun onItemShown(params: RatingParams) {
        sendEvent(
            AnalyticsEvent2.FD_RATE_MATERIAL,
            AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventCategory = FeatureArea.RATING,
                eventDetails = EventDetails(params.id, params.screen.viewName),
                materialId = params.materialId,
                materialType = params.material.value,
                userRating = params.rateValue
            ),
            adapters
        )
    }
}
