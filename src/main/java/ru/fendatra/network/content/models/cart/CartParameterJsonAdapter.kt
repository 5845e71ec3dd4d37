/*
 * Converts CartParameter to and from a JSON object with the keys store, lat and lon, each handled
 * as a string. fromJson walks the object once and gathers values into nullable locals. It builds
 * the result only after endObject, so a JSON null and a missing key fail at different points.
 * toJson writes the three keys in a fixed order.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartParameterJsonAdapter(moshi: Moshi) : JsonAdapter<CartParameter>() {
    /**
     * The index order sets the when branches below: store is 0, lat is 1 and lon is 2, while
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("store", "lat", "lon")

    /**
     * One adapter serves all three properties, even though it is requested under the label store.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "store")

    override fun toString(): String = "GeneratedJsonAdapter(CartParameter)"

    override fun fromJson(reader: JsonReader): CartParameter {
        var store: String? = null
        var lat: String? = null
        var lon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the keys throws at once instead of waiting for the final
                // check. A repeated key simply overwrites the earlier value.
                0 -> store = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"store",
                    "store", reader)
                1 -> lat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"lat",
                    "lat", reader)
                2 -> lon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(	"lon",
                    "lon", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, so it throws here. For example,
        // {"store":"1","lat":"2"} fails on lon.
        return CartParameter(
            store = store ?: throw Util.missingProperty("store", "store",
                reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat",
                reader),
            lon = lon ?: throw Util.missingProperty("lon", "lon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartParameter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("store")
        stringAdapter.toJson(writer, value.store)
        writer.name("lat")
        stringAdapter.toJson(writer, value.lat)
        writer.name("lon")
        stringAdapter.toJson(writer, value.lon)
        writer.endObject()
    }
}
