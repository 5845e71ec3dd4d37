/*
 * Sends authorization analytics to every tracker in the adapter list. Each track method builds an
 * EventDetails holding the screen's view name and wraps it in an AnalyticsBody. It then passes the
 * event type, the body and the same adapter list to sendEvent. The only state is the adapter list
 * fixed at construction; the profile-ID methods loop over it directly.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.screens.AnalyticsLocation
import app.screens.Screen

/**
 * Фасад для отправки аналитических событий по авторизации
 * @see AnalyticsTracker
 */
class AuthEventTracker(private val adapters: List<AnalyticsTracker>) : AdapterDispatcher {

    /**
     * Clears the user profile ID on each adapter in list order. It undoes what setUserProfileId
     * sets.
     */
    fun refreshAdapters() {
        adapters.forEach {
            it.clearUserProfileID()
        }
    }

    fun trackLoginClick(location: AnalyticsLocation, analyticsScreen: Screen) {
            val eventParams = EventDetails(
                    screenClass = analyticsScreen.viewName
            )
            val params = AnalyticsBody(
                    title = location.value,
                    eventDetails = eventParams
            )
            sendEvent(AnalyticsEvent.FD_LOGIN_CLICK, params, adapters)
    }

    /**
     * All inputs may be null; a null location or screen leaves title or screenClass null instead
     * of failing, and eventLocation is always the fixed literal.
     */
    fun trackLoginSuccess(location: AnalyticsLocation?, analyticsScreen: Screen?, userId: Int?) {
        val eventParams = EventDetails(
            screenClass = analyticsScreen?.viewName
        )
        // A null userId is turned into the text "null" by Kotlin's nullable toString, so
        // eventContent itself is never null here.
        val params = AnalyticsBody(
            eventContent =  userId.toString(),
            eventDetails = eventParams,
            title = location?.value,
            eventLocation = "x5id"
        )
        sendEvent(AnalyticsEvent.FD_LOGIN_SUCCESS, params, adapters)
    }

    /**
     * Unlike login, no title is sent.
     */
    fun trackLogoutClick(analyticsScreen: Screen, userId: Int?) {

        val eventParams = EventDetails(
            screenClass = analyticsScreen.viewName
        )
        val params = AnalyticsBody(
                eventContent =  userId.toString(),
                eventDetails = eventParams
        )
        sendEvent(AnalyticsEvent.FD_LOGOUT_CLICK, params, adapters)
    }

    /**
     * Forwards the same ID unchanged to every adapter.
     */
    fun setUserProfileId(x5id:String){
        adapters.forEach{
            it.setUserProfileID(x5id)
        }
    }

    companion object

}
