/*
 * Turns Item into a JSON object and back, one field at a time. A prebuilt options table matches
 * the keys, and one shared Int adapter handles both numbers. Reading stores each field in a
 * nullable local, skips unknown keys and builds the Item only after the closing brace, so key
 * order does not matter. Writing emits id and then qty.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    /**
     * selectName returns an index into this list: 0 for id and 1 for qty. Reordering the list
     * changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "qty")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Item {
        var id: Int? = null
        var qty: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here instead of counting as absent. A repeated key
                // keeps its last value.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> qty = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Item(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            qty = qty ?: throw Util.missingProperty("qty", "qty", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("qty")
        intAdapter.toJson(writer, value_.qty)
        writer.endObject()
    }

    override fun toString() =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Item")
            append(')')
        }
}
