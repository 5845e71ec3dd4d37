/*
 * Reads and writes UgcIngredientDTO as a JSON object keyed "product_id", "custom_measure" and
 * "custom_measure_count", using int, string and float adapters taken from Moshi at construction.
 * fromJson collects each value into a nullable local, accepts keys in any order and skips unknown
 * ones, then requires all three before building the object. toJson writes all three in a fixed
 * order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused")
class UgcIngredientDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UgcIngredientDTO>() {

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter").append('(').append("UgcIngredientDTO").append(')') }

    /**
     * The index in this list equals the selectName result: "custom_measure_count" gives 2 and
     * lands in the float branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "custom_measure", "custom_measure_count")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "productId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "customMeasure")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "customMeasureCount")

    override fun fromJson(reader: JsonReader): UgcIngredientDTO {
        var productId: Int? = null
        var customMeasure: String? = null
        var customMeasureCount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null for any of these keys throws at once; a repeated key simply overwrites
                // the earlier value.
                0 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id", reader)
                1 -> customMeasure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customMeasure", "custom_measure", reader)
                2 -> customMeasureCount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customMeasureCount", "custom_measure_count", reader)
                else -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, e.g. {"product_id":3} fails on
        // customMeasure, reporting both the Kotlin and JSON names.
        return UgcIngredientDTO(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            customMeasure = customMeasure ?: throw Util.missingProperty("customMeasure", "custom_measure", reader),
            customMeasureCount = customMeasureCount ?: throw Util.missingProperty("customMeasureCount", "custom_measure_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UgcIngredientDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("product_id")
            intAdapter.toJson(writer, value_.productId)
            writer.name("custom_measure")
            stringAdapter.toJson(writer, value_.customMeasure)
            writer.name("custom_measure_count")
            floatAdapter.toJson(writer, value_.customMeasureCount)
            writer.endObject()
        }
    }
}
