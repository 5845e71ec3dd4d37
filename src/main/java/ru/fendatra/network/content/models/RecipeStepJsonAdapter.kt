/*
 * Converts RecipeStep objects to and from JSON with Moshi in the same two-phase way as the recipe
 * adapter. Keys are matched against a six-name table, values are gathered into nullable locals,
 * and the step is built after the object closes. Title and description are required; advice and
 * the three image fields stay null when their value is null or the key is absent.
 * RecipeJsonAdapter reaches step parsing only through moshi.adapter for RecipeStep.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecipeStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "advice",
        "image_path",
        "image_type",
        "image_size"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val networkMarkupAdapter: JsonAdapter<NetworkMarkup> = moshi.adapter(NetworkMarkup::class.java, emptySet(), "description")

    private val nullableNetworkMarkupAdapter: JsonAdapter<NetworkMarkup?> = moshi.adapter(NetworkMarkup::class.java, emptySet(), "advice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imagePath")

    /**
     * Unlike the int adapter in RecipeJsonAdapter, this one is requested for the boxed Integer
     * class, so a JSON null for image_size is accepted and stored as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "imageSize")

    override fun toString(): String = "GeneratedJsonAdapter(RecipeStep)"

    override fun fromJson(reader: JsonReader): RecipeStep {
        var title: String? = null
        var description: NetworkMarkup? = null
        var advice: NetworkMarkup? = null
        var imagePath: String? = null
        var imageType: String? = null
        var imageSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 5 follow the order of options; an unrecognized key such as "duration"
            // is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = stringAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )

                1 -> description = networkMarkupAdapter.fromJson(reader).takeUnless { it == null } ?: throw Util.unexpectedNull(
                    "description", "description", reader
                )

                2 -> advice = nullableNetworkMarkupAdapter.fromJson(reader)
                3 -> imagePath = nullableStringAdapter.fromJson(reader)
                4 -> imageType = nullableStringAdapter.fromJson(reader)
                5 -> imageSize = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A step without title or description fails here with missingProperty after the whole
        // object has been read; if both are absent, title is reported because it is checked first.
        return RecipeStep(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description", reader
            ),
            advice = advice,
            imagePath = imagePath,
            imageType = imageType,
            imageSize = imageSize
        )
    }

    /**
     * Writes all six keys in a fixed order; how null optional values appear follows the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RecipeStep?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        networkMarkupAdapter.toJson(writer, value.description)
        writer.name("advice")
        nullableNetworkMarkupAdapter.toJson(writer, value.advice)
        writer.name("image_path")
        nullableStringAdapter.toJson(writer, value.imagePath)
        writer.name("image_type")
        nullableStringAdapter.toJson(writer, value.imageType)
        writer.name("image_size")
        nullableIntAdapter.toJson(writer, value.imageSize)
        writer.endObject()
    }
}
