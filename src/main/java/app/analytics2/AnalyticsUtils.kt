/*
 * Stateless helpers for analytics: they build a random-id-and-timestamp pair and stamp it into
 * event parameter maps, tag links on the recipes.example domain with UTM query parameters, and
 * turn a JSONObject into plain Kotlin maps and lists. The methods share no state; addEventMetadata
 * takes the pair that createEventParams returns.
 */
package app.analytics2

import app.analytics4.InstallationAuthRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import kotlin.random.Random

object AnalyticsUtils {

    /**
     * Uses the device's default time zone, so near midnight the eight-digit year-month-day value
     * can differ from the date elsewhere.
     */
    private fun todayDate(): String {
        val now = LocalDate.now()
        val pattern = DateTimeFormatter.ofPattern("yyyyMMdd")
        return now.format(pattern)
    }

    /**
     * True unless the value is JSON null; callers pass only keys taken from the object itself, so
     * get is not asked for a missing key.
     */
    private fun hasValue(obj: JSONObject, name: String): Boolean =
        obj.get(name) != JSONObject.NULL

    fun generateRandomId(): Int {
        // The upper bound is exclusive, so results run from 10,000,000 to 99,999,998 and always
        // have eight digits.
        return Random.nextInt(1_0000_000, 9999_9999)
    }

    fun createEventParams(): RandomIds {
        return RandomIds(
            generateRandomId(),
            Calendar.getInstance().timeInMillis
        )
    }

    fun addEventMetadata(metadata: RandomIds, params: Map<String, Any>? = null): MutableMap<String, Any> {
        // A HashMap is filled in place, any other map (read-only ones included) is copied first
        val result = if (params is HashMap<String, Any>) {
            params
        } else {
            params?.toMutableMap() ?: HashMap()
        }

        // Existing values under these two keys are overwritten; with null params the result holds
        // only these two entries.
        result["fd_event_random"] = metadata.random
        result["fd_event_timestamp"] = metadata.timeMillis
        return result
    }

    fun addUtmParams(url: String, utmAnalyticsModel: InstallationAuthRequest): String {
        var newUrl = url

        if (newUrl.isEmpty() || !newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
            return newUrl
        }

        val parsedUrl = try {
            newUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            return newUrl
        }

        // Only recipes.example itself or a subdomain passes; requiring the leading dot keeps a
        // host such as otherrecipes.example out.
        if (parsedUrl.host != "recipes.example" && !parsedUrl.host.endsWith(".recipes.example")) {
            return newUrl
        }

        val urlBuilder = parsedUrl.newBuilder()

        urlBuilder.removeAllQueryParameters("utm_ids")

        // Searches the original string case-sensitively and anywhere, path included; any of the
        // five names, utm_ids too, suppresses the four defaults.
        val hasUtm = containsUtmParams(newUrl)
        if (!hasUtm) {
            urlBuilder.addQueryParameter("utm_source", "recipes-app")
            urlBuilder.addQueryParameter("utm_medium", "app")
            urlBuilder.addQueryParameter("utm_content", "android")

            val utmCampaign = "cn.webview_ds.${todayDate()}"
            urlBuilder.addQueryParameter("utm_campaign", utmCampaign)
        }

        urlBuilder.addQueryParameter("utm_ids", URLEncoder.encode(utmAnalyticsModel.toString(), "utf-8"))
        newUrl = urlBuilder.build().toString()

        return newUrl
    }

    private fun containsUtmParams(url: String): Boolean {
        return url.contains("utm_source", false)
                || url.contains("utm_medium", false)
                || url.contains("utm_content", false)
                || url.contains("utm_campaign", false)
                || url.contains("utm_ids", false)
    }

    @Throws(JSONException::class)
    fun toMap(jsonObject: JSONObject) : Map<String, Any> {
        // JSON nulls are dropped at every level, arrays included: {"a":1,"b":null,"c":[2,null]}
        // yields a map with a=1 and c holding a list with the single value 2.
        return jsonObject.keys().asSequence().filter { hasValue(jsonObject, it) }.associateWith { key ->
            when (val value = jsonObject.get(key)) {
                is JSONArray -> {
                    // Index the array as an object so nested values are converted the same way
                    toMap(JSONObject((0 until value.length()).associateBy({ it.toString() }, { value.get(it) }))).values.toList()
                }
                is JSONObject -> toMap(value)
                else -> value
            }
        }
    }
}

/** [AnalyticsUtils.toMap] as an extension. */
fun JSONObject.toMap(): Map<String, Any> = AnalyticsUtils.toMap(this)
