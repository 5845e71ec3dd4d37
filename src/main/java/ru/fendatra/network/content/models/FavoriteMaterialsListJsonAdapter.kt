/*
 * Converts FavoriteMaterialsList to and from JSON with snake_case keys. fromJson collects each of
 * the four properties into a nullable local while scanning keys in any order. Only after the
 * closing brace does it check that all four were present. An explicit JSON null throws
 * immediately, while a missing key throws at construction time, so both cases fail instead of
 * producing a partial object. toJson writes the four keys in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteMaterialsListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteMaterialsList>() {
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("FavoriteMaterialsList").append(')')
    }

    /**
     * The key order gives the indices used by the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page",
        "max_per_page", "total_count", "materials")

    /**
     * One adapter serves page, maxPerPage and totalCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "page")

    /**
     * The parameterized List<MaterialTile> type makes Moshi build the list adapter from whatever
     * MaterialTile adapter it resolves.
     */
    private val materialsAdapter: JsonAdapter<List<MaterialTile>> = moshi.adapter<List<MaterialTile>>(Types.newParameterizedType(List::class.java,
        MaterialTile::class.java), emptySet(), "materials")

    override fun fromJson(reader: JsonReader): FavoriteMaterialsList {
        var page: Int? = null
        var maxPerPage: Int? = null
        var totalCount: Int? = null
        var materials: List<MaterialTile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key repeats, each later occurrence overwrites the earlier value, so the
                // last one wins.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                    "page", reader)
                1 -> maxPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPerPage",
                    "max_per_page", reader)
                2 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
                    "total_count", reader)
                3 -> materials = materialsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("materials", "materials", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, which throws missingProperty with
        // both the Kotlin name and the JSON name.
        return FavoriteMaterialsList(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page",
                reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count",
                reader),
            materials = materials ?: throw Util.missingProperty("materials", "materials", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteMaterialsList?) {
        // This adapter rejects a null value. Wrap it with nullSafe() to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("max_per_page")
        intAdapter.toJson(writer, value.maxPerPage)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("materials")
        materialsAdapter.toJson(writer, value.materials)
        writer.endObject()
    }
}
