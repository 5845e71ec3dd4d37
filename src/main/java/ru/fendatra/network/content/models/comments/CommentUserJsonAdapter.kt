/*
 * Converts CommentUser to and from JSON with Moshi's streaming reader and writer. Three delegate
 * adapters serve six properties: one Boolean adapter for bold, highlight and italic, one String
 * adapter for content and type, and one Int adapter for version. fromJson gathers values into
 * nullable locals in whatever key order arrives and skips unknown keys. It requires all six once
 * the object closes, and toJson writes them back in the order of the options list.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentUserJsonAdapter(moshi: Moshi) : JsonAdapter<CommentUser>() {
    /**
     * A key's index in this list is the selectName result; "italic" is 3, so branch 3 stores
     * italic. Adding a key needs a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bold",
        "content",
        "highlight",
        "italic",
        "type",
        "version"
    )
    /**
     * Primitive boolean type, so JSON values must be true or false; the name "bold" only labels a
     * lookup failure.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "bold"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "version"
    )

    override fun fromJson(reader: JsonReader): CommentUser {
        var bold: Boolean? = null
        var content: String? = null
        var highlight: Boolean? = null
        var italic: Boolean? = null
        var type: String? = null
        var version: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> bold = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold",
                    "bold", reader)
                1 -> content =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content", reader
                    )
                2 -> highlight =
                    this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "highlight",
                        "highlight", reader
                    )
                3 -> italic =
                    this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "italic",
                        "italic", reader
                    )
                4 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                5 -> version = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                    "version", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so parsing continues
                    // with the next known key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults apply: a missing flag such as "highlight" throws missingProperty instead of
        // becoming false.
        return CommentUser(
            bold = bold ?: throw Util.missingProperty(
                "bold",
                "bold",
                reader
            ),
            content = content ?: throw Util.missingProperty(
                "content", "content", reader
            ),
            highlight = highlight ?: throw Util.missingProperty(
                "highlight", "highlight", reader
            ),
            italic = italic ?: throw Util.missingProperty(
                "italic", "italic", reader
            ),
            type = type ?: throw Util.missingProperty(
                "type", "type", reader
            ),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentUser?) {
        // Null cannot be written directly; wrap this adapter with nullSafe() to emit a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bold")
        this.booleanAdapter.toJson(writer, value_.bold)
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("highlight")
        this.booleanAdapter.toJson(writer, value_.highlight)
        writer.name("italic")
        this.booleanAdapter.toJson(writer, value_.italic)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("version")
        this.intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("CommentUser").append(')')
            .toString()
}
