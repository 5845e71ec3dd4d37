/*
 * Parses privacy settings from an optional JSON object: a null object yields null, while a present
 * one must hold every key, or getString and getBoolean throw.
 */
package feedback.shared.sdk.api.network.entities

import org.json.JSONObject
import utils.JsonUtils

data class Privacy(
    val declaration: String,
    val enabled: Boolean,
    val warningMessage: String,
    val privacyPages: List<String>,
    val type: PrivacyType
) {

    companion object {
        fun parseJson(json: JSONObject?) = json?.run {
            Privacy(
                declaration = getString("declaration"),
                enabled = getBoolean("enabled"),
                warningMessage = getString("warningMessage"),
                privacyPages = JsonUtils.getStringList(this, "privacyPages"),
                type = PrivacyType.from(getString("type")),
            )
        }
    }
}
