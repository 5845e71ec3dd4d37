/*
 * Converts Filter to and from JSON. All three properties are required and must be non-null.
 * fromJson reads keys in any order into nullable locals, skipping any key that is not one of the
 * three, and builds the Filter only after the object closes. A null value throws unexpectedNull
 * when it is read, while an absent key throws missingProperty at the end. toJson writes id, title
 * and url_part in that order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Filter>() {
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("Filter").append(')')
    }

    /**
     * The index of each name here must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url_part")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    /**
     * A single String adapter serves both title and urlPart.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): Filter {
        var id: Int? = null
        var title: String? = null
        var urlPart: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // When a key appears more than once, the last value read is kept.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> urlPart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPart",
                    "url_part", reader)
                -1 -> {
                    // Unknown names return -1, and both the name and its value must be skipped
                    // before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here, so an object like {"id":1,"title":"x"} throws for url_part.
        return Filter(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Filter?) {
        // Null input throws. A nullSafe() wrapper is needed to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url_part")
        stringAdapter.toJson(writer, value.urlPart)
        writer.endObject()
    }
}
