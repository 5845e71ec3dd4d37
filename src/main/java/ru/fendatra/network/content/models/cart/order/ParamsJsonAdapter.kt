/*
 * Maps Params to a JSON object with the keys items and region_id. Moshi builds the items adapter
 * from a parameterized List<Item> type, and that adapter uses the Item adapter for each element.
 * region_id goes through the Int adapter. Reading accepts any key order, skips unknown keys and
 * requires both fields to have been seen.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<Params>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items", "region_id")

    /**
     * The type is nullable because this adapter can return null for a JSON null. fromJson turns
     * that null into an error.
     */
    private val nullableListOfItemsAdapter: JsonAdapter<List<Item>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Item::class.java),
            emptySet(),
            "items"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "regionId")

    override fun fromJson(reader: JsonReader): Params {
        var items: List<Item>? = null
        var regionId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = this.nullableListOfItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                // The error names both the Kotlin property regionId and the JSON key region_id.
                // For example, {"region_id":null} fails and reports both names.
                1 -> regionId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionId", "region_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Params(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            regionId = regionId ?: throw Util.missingProperty("regionId", "region_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Params?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        nullableListOfItemsAdapter.toJson(writer, value_.items)
        writer.name("region_id")
        intAdapter.toJson(writer, value_.regionId)
        writer.endObject()
    }

    override fun toString() =
        buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Params")
            append(')')
        }
}
