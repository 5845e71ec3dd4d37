package app.analytics6

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.screens.Screen

class StoreSearchTracker(private val adapters: List<AnalyticsTracker>) : StoreSearchEvents, EventSender {
    /**
     * Same event and eventLabel as category clicks; only the STORE_SEARCH screen and the missing
     * feedId (catalog position) tell it apart.
     */
    override fun trackStoreSearchClick() {
        sendEvent(
            AnalyticsEvent2.FD_CLICK_TO_ADD,
            AnalyticsBody(
                eventLabel = "catalog",
                storeType = "tcx",
                eventCategory = FeatureArea.E_COMMERCE,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(
                    screenName = Screen.STORE_SEARCH.viewName,
                ),
            ),
            adapters,
        )
    }
}
