/*
 * Provides a default dispatch that serializes an AnalyticsBody, turns it into a map, merges in
 * metadata ids and hands it to each tracker. Implementing classes call it without overriding it.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import kotlinx.serialization.json.Json
import app.analytics2.AnalyticsUtils.addEventMetadata
import app.analytics2.AnalyticsUtils.createEventParams
import org.json.JSONObject

interface EventSender {

    fun dispatch(
        title: AnalyticsEvent2,
        body: AnalyticsBody,
        adapters: List<AnalyticsTracker>,
        randomIds: RandomIds? = null
    ) {
        // Ids are created once per call, so every adapter in this call gets the same ids. They are
        // created even when adapters is empty.
        val randomIds = randomIds ?: createEventParams()

        adapters.forEach { adapter ->
            val json = Json {
                useAlternativeNames = true
            }

            // The body goes through kotlinx serialization and then org.json parsing to become a
            // plain map that addEventMetadata can extend.
            val jsonBody = JSONObject(json.encodeToString(AnalyticsBody.serializer(), body))
            val jsonParams = jsonBody.toMap()
            adapter.trackEvent(title.value, addEventMetadata(randomIds, jsonParams))
        }
    }

    fun sendEvent(
        eventType: AnalyticsEvent2,
        body: AnalyticsBody,
        adapters: List<AnalyticsTracker>,
        options: RandomIds? = null
    ) = dispatch(eventType, body, adapters, options)
}
