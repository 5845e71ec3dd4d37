package utils

import org.json.JSONObject

object JsonUtils {

    /** The strings of the JSON array under key, in order; a missing key throws as getJSONArray does. */
    fun getStringList(json: JSONObject, key: String): List<String> {
        val array = json.getJSONArray(key)
        return List(array.length()) { array.getString(it) }
    }
}
