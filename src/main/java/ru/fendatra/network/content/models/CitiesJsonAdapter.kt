/*
 * Converts a paged city list between JSON and Cities. All four keys are required, so both a JSON
 * null and a missing key end in an exception. Writing emits all four keys in the order of options.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CitiesJsonAdapter(moshi: Moshi) : JsonAdapter<Cities>() {

    private val options = JsonReader.Options.of("cities", "max_per_page", "page", "total_count")
    /**
     * Built from a runtime List<City> type, so each element is read by the City adapter Moshi
     * provides.
     */
    private val citiesAdapter = moshi.adapter<List<City>>(Types.newParameterizedType(List::class.java, City::class.java), emptySet(), "cities")
    /**
     * One Int adapter serves max_per_page, page and total_count; each use carries its own null
     * check naming the right property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxPerPage")

    /**
     * Returns Cities or throws. An empty "cities" array is accepted, while {"cities":[],"page":1}
     * fails with missingProperty for maxPerPage, the first missing value in argument order.
     */
    override fun fromJson(reader: JsonReader): Cities? {
        reader.beginObject()

        var cities: List<City>? = null
        var maxPerPage: Int? = null
        var page: Int? = null
        var totalCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> cities = citiesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cities", "cities", reader)
                1 -> maxPerPage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
                2 -> page = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return Cities(
            cities = cities ?: throw Util.missingProperty("cities", "cities", reader),
            maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
        )
    }

    /**
     * Writes only a non-null Cities; a null value throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: Cities?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("cities")
        citiesAdapter.toJson(writer, value.cities)

        writer.name("max_per_page")
        intAdapter.toJson(writer, value.maxPerPage)

        writer.name("page")
        intAdapter.toJson(writer, value.page)

        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Cities)"
}
