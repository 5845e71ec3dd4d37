/*
 * Receives JSON strings posted from a WebView page and handles only one message type, passing the
 * URL from its payload to onOpenUri. Malformed JSON and unknown types are logged or ignored, so
 * they never reach the caller.
 */
package app.food3

import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONObject

internal class WebMessageBridge(
    private val onOpenUri: (String) -> Unit,
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        Log.d("!!!", "postMessage: " + message)
        try {
            val json = JSONObject(message)
            val type = json.optString("type")
            when (type) {
                "openHheUri" -> {
                    val payload = json.optJSONObject("payload")
                    // Uses payload.url first and falls back to payload.uri. optString returns an
                    // empty string for a missing key, so a missing or blank value in both fields
                    // gives null and nothing is opened.
                    val url = payload?.let { p ->
                        p.optString("url").takeIf { !it.isNullOrBlank() }
                            ?: p.optString("uri").takeIf { !it.isNullOrBlank() }
                    }
                    if (url != null) onOpenUri(url)
                }
            }
        } catch (t: Throwable) {
            Log.e("!!!", "postMessage: ", t)
        }
    }
}
