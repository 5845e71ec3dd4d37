/*
 * Converts FoodruEmbedMaterial to and from a JSON object with a string type key and an int id key.
 * fromJson accepts the two keys in any order and ignores any others. It throws if either key is
 * missing or holds null, so every decoded instance has both values. toJson writes type and then
 * id.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FoodruEmbedMaterialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FoodruEmbedMaterial>() {
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("FoodruEmbedMaterial").append(')')
    }

    /**
     * The order of these keys sets the selectName indices: 0 for type and 1 for id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): FoodruEmbedMaterial {
        var type: String? = null
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null fails immediately, before the rest of the object is read.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject, so their errors are raised after
        // the whole object has been consumed.
        return FoodruEmbedMaterial(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FoodruEmbedMaterial?) {
        // A null value throws. Use nullSafe() when nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
