/*
 * Reads the system and user string lists through JsonUtils.getStringList; a null JSON object
 * yields null rather than a QueryParams.
 */
package feedback.shared.sdk.api.network.entities

import org.json.JSONObject
import utils.JsonUtils

class QueryParams(val system: List<String>, val user: List<String>) {

    companion object {
        fun parseJson(json: JSONObject?) = json?.run {
            QueryParams(
                system = JsonUtils.getStringList(this, "system"),
                user = JsonUtils.getStringList(this, "user"),
            )
        }
    }
}
