package app.basket

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.screens.Screen

/**
 * Sends the "to basket" dialog's button clicks as fd_alert_click e-commerce events (as the cart
 * trackers do: store type "tcx", the recipe's content key as feed id, the recipe screen), each
 * with the full adapter list.
 */
class ToBasketDialogTracker(
    private val adapters: List<AnalyticsTracker>,
) : ToBasketDialogAnalytics, EventSender {

    override fun trackDismiss(materialKey: String) = trackAlertClick(materialKey, "close")

    override fun trackConfirm(materialKey: String) = trackAlertClick(materialKey, "to_basket")

    private fun trackAlertClick(materialKey: String, button: String) {
        dispatch(
            title = AnalyticsEvent2.FD_ALERT_CLICK,
            body = AnalyticsBody(
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventLabel = "to_basket_alert",
                eventContent = button,
                eventDetails = EventDetails(
                    feedId = materialKey,
                    screenClass = Screen.RECIPE.viewName,
                ),
            ),
            adapters = adapters,
        )
    }
}
