/*
 * Converts Ingredient to and from JSON. fromJson loops over the object's keys and matches each
 * against options by position, storing its value in a nullable local. After the object closes, it
 * builds the Ingredient once the four required values (id, weight, title and allergen) are
 * present. The three optional values stay null when missing. A required value fails as soon as it
 * reads as null, and fails again after reading if it was never seen. toJson writes all seven keys
 * in the options order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class IngredientJsonAdapter(moshi: Moshi) : JsonAdapter<Ingredient>() {

    /**
     * A key's position here is its branch number in fromJson, from id at 0 to allergen at 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "weight", "custom_measure", "custom_measure_count", "url_part", "title", "allergen")

    /**
     * Shared by id and weight.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Shared by custom_measure and url_part. Its result may be null, and fromJson keeps that null
     * as is.
     */
    private val customMeasureAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customMeasure")

    /**
     * Uses the boxed Double class, so the resulting value can be null.
     */
    private val customMeasureCountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "customMeasureCount")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val allergenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allergen")

    override fun fromJson(reader: JsonReader): Ingredient {
        reader.beginObject()

        var id: Int? = null
        var weight: Int? = null
        var customMeasure: String? = null
        var customMeasureCount: Double? = null
        var urlPart: String? = null
        var title: String? = null
        var allergen: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    weight = idAdapter.fromJson(reader)
                    if (weight == null) {
                        throw Util.unexpectedNull("weight", "weight", reader)
                    }
                }

                2 -> {
                    // custom_measure, custom_measure_count and url_part have no null check. A null
                    // or absent key leaves the value null.
                    customMeasure = customMeasureAdapter.fromJson(reader)
                }

                3 -> {
                    customMeasureCount = customMeasureCountAdapter.fromJson(reader)
                }

                4 -> {
                    urlPart = customMeasureAdapter.fromJson(reader)
                }

                5 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                6 -> {
                    allergen = allergenAdapter.fromJson(reader)
                    if (allergen == null) {
                        throw Util.unexpectedNull("allergen", "allergen", reader)
                    }
                }
            }
        }
        // Only the four required values are checked here. For example,
        // {"id":3,"weight":200,"title":"x"} fails for allergen.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (weight == null) {
            throw Util.missingProperty("weight", "weight", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (allergen == null) {
            throw Util.missingProperty("allergen", "allergen", reader)
        }
        return Ingredient(
            id,
            weight,
            customMeasure,
            customMeasureCount,
            urlPart,
            title,
            allergen,
        )
    }

    /**
     * Names every key, optional ones included, and hands each value to its adapter even when it is
     * null. A null Ingredient is refused.
     */
    override fun toJson(writer: JsonWriter, value: Ingredient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("weight")
        idAdapter.toJson(writer, value.weight); writer.name("custom_measure")
        customMeasureAdapter.toJson(writer, value.customMeasure)
        writer.name("custom_measure_count")
        customMeasureCountAdapter.toJson(writer, value.customMeasureCount)
        writer.name("url_part")
        customMeasureAdapter.toJson(writer, value.urlPart)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("allergen")
        allergenAdapter.toJson(writer, value.allergen)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Ingredient)"
    }
}
