/*
 * Converts MaterialTile to and from its snake_case JSON object by hand through Moshi. fromJson
 * walks the object's keys once and matches each against options by index. It sends the value to
 * one of five adapters built from the shared Moshi instance. toJson writes the same ten keys back
 * in the same order. Four properties are required and throw on null or absence; the other six may
 * be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaterialTileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaterialTile>() {

    /**
     * Each name's position here is its branch number in the when of fromJson, so reordering or
     * inserting names must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url_part",
        "main_title",
        "optional_title",
        "subtitle",
        "material_type",
        "cover_path",
        "total_cooking_time",
        "active_cooking_time",
        "difficulty_level"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by urlPart, mainTitle and materialType; the last argument names a property for
     * Moshi's messages, while non-null is enforced by the throws in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "urlPart"
    )

    /**
     * Same String type as stringAdapter; the nullable Kotlin type just lets optionalTitle and
     * coverPath keep a JSON null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "optionalTitle"
    )

    private val markupAdapter: JsonAdapter<NetworkMarkup?> = moshi.adapter(
        NetworkMarkup::class.java,
        emptySet(),
        "subtitle"
    )

    /**
     * javaObjectType gives the boxed Integer, so the cooking times and difficulty level can hold
     * null, unlike the primitive type behind idAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "totalCookingTime"
    )

    /**
     * Each local stays null until its key is read, and a repeated key overwrites the earlier
     * value. A required field fails in one of two ways: an explicit null throws at once, and an
     * absent key throws missingProperty after the object ends. E.g.
     * {"id":5,"url_part":"a","main_title":"T","material_type":"recipe"} yields a tile with all six
     * optional fields null.
     */
    override fun fromJson(reader: JsonReader): MaterialTile {
        var id: Int? = null
        var urlPart: String? = null
        var mainTitle: String? = null
        var optionalTitle: String? = null
        var subtitle: NetworkMarkup? = null
        var materialType: String? = null
        var coverPath: String? = null
        var totalCookingTime: Int? = null
        var activeCookingTime: Int? = null
        var difficultyLevel: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> urlPart = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlPart", "url_part", reader)
                2 -> mainTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainTitle", "main_title", reader)
                3 -> optionalTitle = optionalStringAdapter.fromJson(reader)
                4 -> subtitle = markupAdapter.fromJson(reader)
                5 -> materialType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("materialType", "material_type", reader)
                6 -> coverPath = optionalStringAdapter.fromJson(reader)
                7 -> totalCookingTime = nullableIntAdapter.fromJson(reader)
                8 -> activeCookingTime = nullableIntAdapter.fromJson(reader)
                9 -> difficultyLevel = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MaterialTile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
            mainTitle = mainTitle ?: throw Util.missingProperty("mainTitle", "main_title", reader),
            optionalTitle = optionalTitle,
            subtitle = subtitle,
            materialType = materialType
                ?: throw Util.missingProperty("materialType", "material_type", reader),
            coverPath = coverPath,
            totalCookingTime = totalCookingTime,
            activeCookingTime = activeCookingTime,
            difficultyLevel = difficultyLevel
        )
    }

    /**
     * Writes all ten keys in fixed order; for null optional values, whether the key appears
     * depends on the writer's serializeNulls setting. A null tile itself is refused.
     */
    override fun toJson(writer: JsonWriter, value: MaterialTile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("url_part")
        stringAdapter.toJson(writer, value.urlPart)
        writer.name("main_title")
        stringAdapter.toJson(writer, value.mainTitle)
        writer.name("optional_title")
        optionalStringAdapter.toJson(writer, value.optionalTitle)
        writer.name("subtitle")
        markupAdapter.toJson(writer, value.subtitle)
        writer.name("material_type")
        stringAdapter.toJson(writer, value.materialType)
        writer.name("cover_path")
        optionalStringAdapter.toJson(writer, value.coverPath)
        writer.name("total_cooking_time")
        nullableIntAdapter.toJson(writer, value.totalCookingTime)
        writer.name("active_cooking_time")
        nullableIntAdapter.toJson(writer, value.activeCookingTime)
        writer.name("difficulty_level")
        nullableIntAdapter.toJson(writer, value.difficultyLevel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaterialTile)"
}
