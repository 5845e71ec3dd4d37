/*
 * Reads and writes Author objects. Six JSON keys are matched to local slots, and the required ones
 * are checked once the object is closed. Writing emits all six keys back in the same order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {

    private val options = JsonReader.Options.of("id", "name", "description", "avatar_path", "avatar_type", "avatar_size")
    /**
     * Used only for id; the primitive Int lookup goes with the null check that rejects a JSON null
     * id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by name and description, both required and checked for null after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by avatar_path and avatar_type, which keep a JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "avatarPath")
    /**
     * javaObjectType asks for the boxed Integer adapter, so avatar_size can hold null, unlike id,
     * which uses the primitive Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "avatarSize")

    /**
     * It either builds an Author or throws, so it never returns null. For example
     * {"id":3,"name":"A"} fails with missingProperty for description after the object is read.
     */
    override fun fromJson(reader: JsonReader): Author? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var avatarPath: String? = null
        var avatarType: String? = null
        var avatarSize: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> avatarPath = nullableStringAdapter.fromJson(reader)
                4 -> avatarType = nullableStringAdapter.fromJson(reader)
                // An absent avatar key leaves its slot null, exactly as an explicit JSON null
                // does.
                5 -> avatarSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required values are checked in argument order, so with several missing, the error names
        // the first of id, name and description.
        return Author(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            avatarPath = avatarPath,
            avatarType = avatarType,
            avatarSize = avatarSize
        )
    }

    /**
     * A null value throws; otherwise all six names are written, including avatar keys whose value
     * is null.
     */
    override fun toJson(writer: JsonWriter, value: Author?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("avatar_path")
        nullableStringAdapter.toJson(writer, value.avatarPath)

        writer.name("avatar_type")
        nullableStringAdapter.toJson(writer, value.avatarType)

        writer.name("avatar_size")
        nullableIntAdapter.toJson(writer, value.avatarSize)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Author)"
}
