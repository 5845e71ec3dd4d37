/*
 * Converts a paged MaterialTiles object to and from JSON. fromJson accepts the four keys in any
 * order. It requires the three integer counts and lets the materials list be null or absent.
 * toJson writes all four back in fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MaterialTilesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialTiles>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_count",
        "page",
        "max_per_page",
        "materials"
    )

    /**
     * One Int adapter serves totalCount, page and maxPerPage; its name argument labels only the
     * first.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "totalCount"
    )

    /**
     * Built from a parameterized List<MaterialTile> type, so each element is read by the adapter
     * Moshi holds for MaterialTile, and one malformed tile fails the whole page.
     */
    private val listAdapter: JsonAdapter<List<MaterialTile>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MaterialTile::class.java),
        emptySet(),
        "materials"
    )

    override fun fromJson(reader: JsonReader): MaterialTiles {
        var totalCount: Int? = null
        var page: Int? = null
        var maxPerPage: Int? = null
        var materials: List<MaterialTile>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                1 -> page = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                2 -> maxPerPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
                // A null value and a missing key both leave materials null, so callers can't tell
                // them apart.
                3 -> materials = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required counts still missing after the object ends throw here; e.g.
        // {"total_count":40,"page":2,"materials":[]} fails on max_per_page.
        return MaterialTiles(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
            materials = materials
        )
    }

    /**
     * A null MaterialTiles is refused outright; wrap with nullSafe to write one.
     */
    override fun toJson(writer: JsonWriter, value: MaterialTiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("max_per_page")
        intAdapter.toJson(writer, value.maxPerPage)
        writer.name("materials")
        listAdapter.toJson(writer, value.materials)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaterialTiles)"
}
