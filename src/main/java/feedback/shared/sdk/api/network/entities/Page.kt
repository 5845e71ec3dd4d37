/*
 * Holds a page of fields and buttons built from JSON; parseJsonArray sends each array element, in
 * order, through parseJson, which hands the nested arrays to the Field and Button parsers.
 */
package feedback.shared.sdk.api.network.entities

import org.json.JSONArray
import org.json.JSONObject

data class Page(
    val id: String,
    val type: PageType,
    val fields: List<Field>,
    val buttons: List<Button>
) {

    companion object {
        fun parseJson(json: JSONObject) = json.run {
            Page(
                id = getString("id"),
                type = PageType.from(getString("type")),
                fields = Field.parseJsonArray(getJSONArray("fields")),
                buttons = Button.parseJsonArray(getJSONArray("buttons"))
            )
        }

        fun parseJsonArray(jsonArray: JSONArray): List<Page> {
            val result = mutableListOf<Page>()
            for (i in 0 until jsonArray.length()) {
                result.add(parseJson(jsonArray.getJSONObject(i)))
            }
            return result
        }
    }
}
