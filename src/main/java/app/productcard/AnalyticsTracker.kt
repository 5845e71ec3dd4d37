/*
 * Builds analytics payloads for two product-card actions and passes each to sendEvent from
 * EventSender, together with the injected adapter list. Both methods tag the event with the
 * product id at the goods catalog level and with the product card screen name. They differ only in
 * the label, body fields and event category they set.
 */
package app.productcard

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker as AnalyticsAdapter
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.CatalogLevel
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.screens.Screen

class AnalyticsTracker(private val analyticsAdapters: List<AnalyticsAdapter>) : ProductCardAnalytics, EventSender {

    override fun trackStickyAddClick(productId: Int) {
        val attributes = EventDetails(CatalogLevel.GOODS.withIndex(productId), Screen.PRODUCT_CARD.viewName)
        // The sticky click body sets storeType and the e-commerce category, while the share body
        // below sets materialType and eventContent instead; fields that are not passed keep
        // AnalyticsBody's defaults.
        val body = AnalyticsBody(
            eventDetails = attributes,
            eventLabel = "sticky_button",
            storeType = "tcx",
            eventCategory = FeatureArea.E_COMMERCE,
            interactionEvent = InteractionEvent.CLICK
        )
        // A sticky button click goes under FD_CLICK_TO_ADD, and a share goes under
        // FD_CONTENT_ACTIONS with eventContent "share".
        sendEvent(AnalyticsEvent2.FD_CLICK_TO_ADD, body, analyticsAdapters)
    }

    override fun trackContentActionShare(productId: Int) {
        val attributes = EventDetails(CatalogLevel.GOODS.withIndex(productId), Screen.PRODUCT_CARD.viewName)
        val body = AnalyticsBody(
            eventDetails = attributes,
            eventLabel = "navbar",
            materialType = "goods",
            interactionEvent = InteractionEvent.CLICK,
            eventContent = "share"
        )
        sendEvent(AnalyticsEvent2.FD_CONTENT_ACTIONS, body, analyticsAdapters)
    }
}
