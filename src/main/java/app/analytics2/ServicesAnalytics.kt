package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.screens.Screen

/**
 * The services screen's analytics (ServicesStore looks it up by class): each event goes to every
 * adapter, as HomeTracker sends home events.
 */
class ServicesAnalytics(
    private val adapters: List<AnalyticsTracker>,
) : EventSender {

    fun track(event: Events) {
        sendEvent(event.type, event.payload, adapters)
    }

    sealed class Events(val type: AnalyticsEvent2) : TrackableEvent {

        /**
         * A tap on a service tile: the block's title as content, the service type as label.
         * GUESS: no services event exists in AnalyticsEvent2, so it is sent as a navigation
         * content tap on the services screen.
         */
        class ServiceClicked(
            private val blockTitle: String,
            private val serviceType: Properties.ServiceType,
        ) : Events(AnalyticsEvent2.FD_NAV_CONTENT_TAP) {
            override val payload: AnalyticsBody get() {
                val details = EventDetails(screenClass = Screen.SERVICES.viewName)
                return AnalyticsBody(
                    eventContent = blockTitle,
                    eventLabel = serviceType.name.lowercase(),
                    eventDetails = details,
                )
            }

            object Properties {
                enum class ServiceType {
                    UGC,
                    CART,
                    DISCOUNTS,
                    FAVORITE,
                    BROADCAST,
                    MY_RECIPES,
                    ORDERS,
                    RECIPE_RANDOM,
                    WHAT_TO_COOK,
                    STORE,
                    SHOPPING_LIST,
                    WEEK_MENU,
                    AI_CHATBOT,
                }
            }
        }
    }
}
