/*
 * Converts Children to and from JSON with Moshi's streaming reader and writer. Construction
 * resolves one delegate adapter per property type from the given Moshi. fromJson accepts the keys
 * in any order, keeps each decoded value in a nullable local, and checks that all three are
 * present only after the closing brace. toJson writes the three keys in a fixed order through the
 * same delegates.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChildrenJsonAdapter(moshi: Moshi) : JsonAdapter<Children>() {
    /**
     * List position is the index selectName returns ("children" 0, "type" 1, "version" 2), so
     * reordering this list without changing the when branches breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("children", "type", "version")

    private val commentUserAdapter: JsonAdapter<List<CommentUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentUser::class.java),
            emptySet(), "commentUser")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Uses the primitive int type; the last argument only names the property in the error raised
     * if Moshi has no adapter.
     */
    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "version")

    override fun fromJson(reader: JsonReader): Children {
        var commentUser: List<CommentUser>? = null
        var type: String? = null
        var version: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> commentUser =
                    this.commentUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentUser",
                        "children", reader)
                1 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> version = this.versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                -1 -> {
                    // Unknown keys give -1, and both the name and its whole value, even a nested
                    // object, are skipped so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "version" is read to its end before missingProperty throws here.
        return Children(
            commentUser = commentUser ?: throw Util.missingProperty("commentUser", "children",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Children?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("children")
        this.commentUserAdapter.toJson(writer, value_.commentUser)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("version")
        this.versionAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String =StringBuilder(31).append("GeneratedJsonAdapter(").append("Children").append(')').toString()
}
