/*
 * Sends a campaign's page answers as one JSON request and parses the reply into an Answer.
 * buildBody writes the campaign id, the client creation time, device and network details, every
 * page with its field values, the properties map and a uid. buildHeaders adds an Idempotency-Key
 * derived from the creation time, campaign id and uid bytes, so repeated sends of the same result
 * carry the same key. parseResponse reads the data object of the reply.
 */
package feedback

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import feedback.shared.sdk.api.network.entities.Answer
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.DeviceInfo
import feedback.shared.sdk.api.network.entities.FieldType

import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

import providers.SdkLambdas

class SubmitPagesRequest(
    val pagesResult: CampaignPagesResult,
    url: String,
    callback: eq.m
) : BaseRequest<Answer>(1, url, callback) {

    /**
     * Both values are resolved on first access; buildHeaders forces contextLazy, and buildBody and
     * parseResponse force serializerLazy.
     */
    val contextLazy: Lazy<Context> = lazy(SdkLambdas.context)
    val serializerLazy: Lazy<Serializer> = lazy(SdkLambdas.serializer)

    override fun buildBody() = with(serializerLazy.value) {
        JSONObject().apply {
            put("campaignId", pagesResult.campaignId)
            // The ZZ pattern prints an offset such as +0300, and the colon inserted two characters
            // from the end turns it into +03:00.
            put("createdAtClient", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", Locale.US).format(pagesResult.createdAtClient).let { StringBuilder(it).insert(it.length - 2, ':').toString() })
            put("info", JSONObject().apply {
                val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                val os = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
                val sizeMetrics = Resources.getSystem().displayMetrics
                // Physical size comes from pixels divided by dpi: 2400 px at 400 ydpi is 6.0
                // inches and 1080 px at 400 xdpi is 2.7 inches, so the diagonal is about 6.58 and
                // the device is reported as mobile.
                val heightInches = sizeMetrics.heightPixels / sizeMetrics.ydpi
                val widthInches = sizeMetrics.widthPixels / sizeMetrics.xdpi
                val heightValue = heightInches.toDouble()
                // a screen diagonal of 6.8 inches or more counts as a tablet
                val device = if (Math.sqrt(heightValue * heightValue + widthInches * widthInches) >= 6.8) "tablet" else "mobile"
                val deviceVendor = Build.BRAND
                val deviceModel = Build.MODEL
                // The address lookup runs only when this ACCESS_NETWORK_STATE check returns 0; any
                // other result yields "permission denied".
                val ip = if (l4.a_2.a(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                    try {
                        // first non-loopback IPv4 address of any interface
                        var found: String? = null
                        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                        // The labelled break leaves both loops at the first IPv4 address that is
                        // not loopback, so later interfaces are never inspected; no match gives
                        // "unknown", and an exception during enumeration gives "error".
                        search@ while (networkInterfaces.hasMoreElements()) {
                            val inetAddresses = networkInterfaces.nextElement().inetAddresses
                            while (inetAddresses.hasMoreElements()) {
                                val address = inetAddresses.nextElement()
                                if (!address.isLoopbackAddress && address is Inet4Address) {
                                    found = address.hostAddress
                                    break@search
                                }
                            }
                        }
                        found ?: "unknown"
                    } catch (e: Exception) {
                        "error"
                    }
                } else {
                    "permission denied"
                }
                val orientationMetrics = Resources.getSystem().displayMetrics
                // Orientation compares the current pixel dimensions, so a square screen is
                // reported as portrait.
                val orientation = if (orientationMetrics.widthPixels > orientationMetrics.heightPixels) "landscape" else "portrait"
                val network = if (l4.a_2.a(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                    val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    // Wifi is tested first, so a network that has both a wifi and a cellular
                    // transport is reported as wifi; a null capabilities result and any other
                    // transport give "unknown".
                    when {
                        networkCapabilities == null -> "unknown"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                        else -> "unknown"
                    }
                } else {
                    "permission denied"
                }
                // isO3Language gives a three-letter code, such as "eng" for English.
                val language = Locale.getDefault().isO3Language
                val info = DeviceInfo(widthPixels, heightPixels, os, device, deviceVendor, deviceModel, ip, orientation, network, language)
                put("device", info.device)
                put("deviceModel", info.deviceModel)
                put("deviceVendor", info.deviceVendor)
                put("height", info.height)
                put("ip", info.ip)
                put("language", info.language)
                put("network", info.network)
                put("orientation", info.orientation)
                put("os", info.os)
                put("width", info.width)
            })
            put("pages", JSONArray().apply {
                pagesResult.pages.forEach { pageResult ->
                    put(JSONObject().apply {
                        put("close", pageResult.close)
                        put("externalLink", pageResult.externalLink)
                        put("fields", JSONArray().apply {
                            pageResult.fields.forEach { fieldResult ->
                                put(JSONObject().apply {
                                    put("fieldId", fieldResult.fieldId)
                                    put("type", FieldType.to(fieldResult.type))
                                    // Text-like types send their first value as a string,
                                    // rating-like types parse their first value to an Int, and
                                    // multi-value types send every value as an array; an empty
                                    // values list fails on first(), and a non-numeric rating fails
                                    // in toInt(). Other types get no value key at all.
                                    when (fieldResult.type) {
                                        FieldType.COMMENT,
                                        FieldType.EMAIL,
                                        FieldType.RADIO_BUTTONS -> put("value", fieldResult.values.first())
                                        FieldType.SMILES,
                                        FieldType.STARS,
                                        FieldType.RATING,
                                        FieldType.NPS -> put("value", fieldResult.values.first().toInt())
                                        FieldType.CHECK_BOXES,
                                        FieldType.SCREENSHOT -> put("value", JSONArray().apply {
                                            fieldResult.values.forEach { put(it) }
                                        })
                                        else -> {
                                        }
                                    }
                                    // Radio buttons send one position, defaulting to 0 when none
                                    // is stored, and check boxes send every position as an array;
                                    // no other type gets a position key.
                                    when (fieldResult.type) {
                                        FieldType.RADIO_BUTTONS -> put("position", fieldResult.positions.firstOrNull() ?: 0)
                                        FieldType.CHECK_BOXES -> put("position", JSONArray().apply {
                                            fieldResult.positions.forEach { put(it) }
                                        })
                                        else -> {
                                        }
                                    }
                                    // Scenarios are written for every field type, as an empty
                                    // array when none are selected.
                                    put("scenarios", JSONArray().apply {
                                        fieldResult.scenarios.forEach { put(it) }
                                    })
                                })
                            }
                        })
                        put("pageId", pageResult.pageId)
                    })
                }
            })
            // Each property becomes a top-level key of the properties object, so the last entry
            // written wins if two entries share a key.
            put("properties", JSONObject().apply {
                pagesResult.properties.forEach {
                    put(it.key, it.value)
                }
            })
            put("uid", com.google.android.gms.internal.measurement.e4_2.j(context))
        }
    }.toString().toByteArray()

    override fun buildHeaders(): MutableMap<String, String> {
        // ByteBuffer writes big-endian by default, giving 8 bytes of epoch milliseconds followed
        // by 4 bytes of campaign id, then the bytes of the uid.
        val createdAtBytes = ByteBuffer.allocate(8).putLong(pagesResult.createdAtClient.time).array()
        val campaignIdBytes = ByteBuffer.allocate(4).putInt(pagesResult.campaignId).array()
        val fingerprintBytes = createdAtBytes.plus(campaignIdBytes)
            .plus(vp.s_2.d0(com.google.android.gms.internal.measurement.e4_2.j(contextLazy.value)))
        return super.buildHeaders().apply {
            // nameUUIDFromBytes produces a name-based version 3 UUID, so the same three inputs
            // always give the same key while a different creation time or campaign gives a new
            // one.
            put("Idempotency-Key", UUID.nameUUIDFromBytes(fingerprintBytes).toString())
        }
    }

    /**
     * getJSONObject, getString and getInt throw a JSONException when data or one of its three keys
     * is missing or of the wrong type.
     */
    override fun parseResponse(response: String) = with(serializerLazy.value) {
        JSONObject(response).getJSONObject("data").let {
            Answer(it.getString("answerId"), it.getString("message"), it.getInt("statusCode"))
        }
    }
}
