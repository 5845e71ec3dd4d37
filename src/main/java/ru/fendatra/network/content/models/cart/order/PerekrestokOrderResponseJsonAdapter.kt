/*
 * Reads and writes the order response as a JSON object whose params entry is a string-to-string
 * map. Moshi supplies the map adapter for Map<String, String>, and that adapter reads each value
 * as a string. A nested object or array inside params is therefore not accepted. Unknown top-level
 * keys are skipped, and params must be present and non-null.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PerekrestokOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PerekrestokOrderResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val paramsAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ),
            emptySet(),
            "params"
        )

    override fun fromJson(reader: JsonReader): PerekrestokOrderResponse {
        var params: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty object {} is accepted and gives an empty map. Only a null value or a
                // missing key is rejected.
                0 -> params = this.paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PerekrestokOrderResponse(params = params ?: throw Util.missingProperty("params", "params", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PerekrestokOrderResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        // The map is written as a nested JSON object, with entries in the map's own iteration
        // order.
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString() =
        buildString(62) {
            append("GeneratedJsonAdapter(")
            append("PerekrestokOrderResponse")
            append(')')
        }
}
