/*
 * Sends events and the custom user id to the MyTracker SDK, converting every param value to a
 * string, and then notifies provider listeners via trackEventToProviders. Purchases arrive as
 * NativeEvent objects. They are serialized to JSON, turned into a map, combined with
 * AnalyticsUtils event params and sent as mt_purchase. Exceptions are ignored.
 */
package app.analytics3

import android.net.Uri
import app.analytics2.AnalyticsUtils
import app.analytics2.NativeEvent
import app.analytics2.toMap
import com.my.tracker.MyTracker
import com.my.tracker.MyTrackerParams
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * This class tracks events. to myTracker analytics.
 *
 */
class MyTrackerAnalyticsTracker() : AnalyticsTracker {

    /**
     * Fetched once at construction; both user id methods set the id on this object.
     */
    private val trackerParams: MyTrackerParams = MyTracker.getTrackerParams()

    override fun recordException(throwable: Throwable, params: Map<String, Any?>) {
    }

    override fun clearUserProfileID() {
        trackerParams.setCustomUserId(null)
    }

    override fun setUserProfileID(x5id: String) {
        trackerParams.setCustomUserId(x5id)
    }

    /**
     * This only defers to the interface default.
     */
    override fun trackExternalLink(url: String, params: MutableMap<String, Any>) {
        super.trackExternalLink(url, params)
    }


    override fun trackEvent(title: String, params: Map<String, Any>) {

        // Each value becomes its toString, so true becomes "true". The original, unconverted map
        // is what goes to the provider listeners.
        val myTrackerParamsMap: Map<String, String> = params.mapValues { it.value.toString() }
        MyTracker.trackEvent(title, myTrackerParamsMap)
        trackEventToProviders(title,params)
    }

    fun trackPurchase(event: NativeEvent) {
        // encodeDefaults = true keeps properties that still hold their default values in the JSON,
        // so they also reach the event map.
        val jsonEvent: JSONObject = JSONObject(
            Json { encodeDefaults = true }
                .encodeToString(NativeEvent.serializer(), event)
        )

        val eventData = AnalyticsUtils.addEventMetadata(
            AnalyticsUtils.createEventParams(),
            jsonEvent.toMap()
        )
        // Only NativeEvent.Purchase is sent; any other subtype is serialized and then dropped.
        when(event) {
            is NativeEvent.Purchase ->trackEvent("mt_purchase", eventData)
        }

    }

    override fun trackPushLinkOpen(
        uri: Uri,
        params: MutableMap<String, Any>,
        title: String,
        isLinkValid: Boolean
    ) {
        params["fd_title"] =
            title
        params["is_link_valid"] =
            isLinkValid
        // The Uri is stored as text here, matching what trackEvent would produce from it anyway.
        params["fd_url"] = uri.toString()
        trackEvent("opened_from_push_notification", params)
    }
}
