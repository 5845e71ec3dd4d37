/*
 * Reads and writes Breadcrumb objects. Keys are matched against four names and their values go
 * into local slots. Required slots are checked once the closing brace is consumed, and writing
 * emits all four keys in the same order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BreadcrumbJsonAdapter(moshi: Moshi) : JsonAdapter<Breadcrumb>() {

    private val options = JsonReader.Options.of("id", "url_part", "title", "breadcrumb_title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by url_part and title, both of which reject a JSON null through the check after each
     * read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "urlPart")
    /**
     * Used only for breadcrumb_title, the one key where null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "breadcrumbTitle")

    /**
     * Returns a Breadcrumb or throws, never null. {"id":1,"url_part":"x","title":null} throws
     * unexpectedNull at title, while leaving out the title key throws missingProperty after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): Breadcrumb? {
        reader.beginObject()
        var id: Int? = null
        var urlPart: String? = null
        var title: String? = null
        var breadcrumbTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> urlPart = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlPart", "url_part", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> breadcrumbTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Checks run in argument order, so with several keys missing, the error names the first of
        // id, urlPart and title.
        return Breadcrumb(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            breadcrumbTitle = breadcrumbTitle
        )
    }

    /**
     * A null value throws. The breadcrumb_title name is written even when its value is null.
     */
    override fun toJson(writer: JsonWriter, value: Breadcrumb?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("url_part")
        stringAdapter.toJson(writer, value.urlPart)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("breadcrumb_title")
        nullableStringAdapter.toJson(writer, value.breadcrumbTitle)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Breadcrumb)"
}
