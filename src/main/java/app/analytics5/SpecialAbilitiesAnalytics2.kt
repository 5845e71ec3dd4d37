/*
 * Reports which special abilities are enabled as one analytics event. The body and the adapters
 * list are handed to sendEvent.
 */
package app.analytics5

import app.analytics2.AdapterDispatcher
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.FieldInfo

class SpecialAbilitiesAnalytics2(private val adapters: List<AnalyticsTracker>) : SpecialAbilitiesAnalytics, AdapterDispatcher {
    override fun trackEnabledSpecialAbilities(enabledSpecialAbilitiesList: List<String>) {
        // eventContent is "true" if the list has entries and "false" if it is empty. An empty list
        // still sends the event, with an empty services list.
        val body = AnalyticsBody(
            eventContent = enabledSpecialAbilitiesList.isNotEmpty().toString(),
            fieldInfo = FieldInfo(
                services = enabledSpecialAbilitiesList,
            ),
        )
        sendEvent(AnalyticsEvent.FD_SPEC_ABILITIES, body, adapters)
    }
}
