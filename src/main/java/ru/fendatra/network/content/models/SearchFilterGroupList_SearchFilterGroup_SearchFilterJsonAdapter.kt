/*
 * Converts between JSON objects and SearchFilterGroupList.SearchFilterGroup.SearchFilter values,
 * which are the element type of the group adapter's options list. fromJson reads id, title and
 * url_part in any order into local variables and builds the result once the object ends. toJson
 * writes the same three keys back in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchFilterGroupList_SearchFilterGroup_SearchFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterGroupList.SearchFilterGroup.SearchFilter>() {
    /**
     * The indices that selectName returns follow this order and pick the branches 0 to 2 below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "url_part")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "urlPart")

    override fun fromJson(reader: JsonReader): SearchFilterGroupList.SearchFilterGroup.SearchFilter {
        var id: String? = null
        var title: String? = null
        var urlPart: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for id or title throws at once, while a null url_part is
                    // accepted and stored as null.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    title =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    urlPart = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is consumed. A missing id or title throws
        // missingProperty, with id checked first, and a missing url_part leaves null.
        return SearchFilterGroupList.SearchFilterGroup.SearchFilter(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            urlPart
        )
    }

    /**
     * A null value_ is rejected, so callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SearchFilterGroupList.SearchFilterGroup.SearchFilter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("url_part")
        this.nullableStringAdapter.toJson(writer, value_.urlPart)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchFilterGroupList.SearchFilterGroup.SearchFilter)"
    }
}
