/*
 * Reads and writes Comment objects with Moshi's streaming API. Four delegate adapters cover seven
 * properties: the String adapter is reused for created_at, material_type and status, and the Int
 * adapter for id and material_id. fromJson accepts keys in any order, lets a repeated key
 * overwrite its earlier value and ignores unknown keys. It builds the Comment only after the whole
 * object is consumed, so a missing key is reported after the closing brace. toJson emits the seven
 * keys in a fixed order.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
    /**
     * Positions map to the when branches in fromJson; for example "material_id" sits at index 3,
     * and branch 3 sets materialId, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "created_at",
        "id",
        "material_id",
        "material_type",
        "status",
        "user"
    )

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(
        Content::class.java,
        emptySet(), "content"
    )

    /**
     * Shared by three properties; "createdAt" only labels the error raised if Moshi has no String
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "createdAt"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )
    /**
     * User is resolved through Moshi in the same way as Content, so how it decodes depends on the
     * adapter Moshi returns for that type.
     */
    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(), "user"
    )

    override fun fromJson(reader: JsonReader): Comment {
        var content: Content? = null
        var createdAt: String? = null
        var id: Int? = null
        var materialId: Int? = null
        var materialType: String? = null
        var status: String? = null
        var user: User? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null from a delegate aborts with unexpectedNull, naming both the Kotlin
                // property and the JSON key, instead of storing null.
                0 -> content =
                    this.contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content", reader
                    )
                1 -> createdAt =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        reader
                    )
                2 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
               3 ->  materialId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialId", "material_id",
                    reader)
                4 -> materialType =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "materialType", "material_type", reader
                    )
                5 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status", reader
                )
                6 -> user = this.userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                    "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader sits after this object when it is
        // one element of a comments array.
        reader.endObject()
        // Each absent key throws missingProperty; an object lacking "status" fails here even if
        // every other field decoded.
        return Comment(
            content = content ?: throw Util.missingProperty(
                "content", "content", reader
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt", "created_at", reader
            ),
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            materialId = materialId ?: throw Util.missingProperty("materialId", "material_id",
                reader),
            materialType = materialType ?: throw Util.missingProperty(
                "materialType",
                "material_type", reader
            ),
            status = status ?: throw Util.missingProperty(
                "status", "status", reader
            ),
            user = user ?: throw Util.missingProperty(
                "user", "user", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Comment?) {
        // A null Comment cannot be written; callers with nullable values must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.contentAdapter.toJson(writer, value_.content)
        writer.name("created_at")
        this.stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("material_id")
        this.intAdapter.toJson(writer, value_.materialId)
        writer.name("material_type")
        this.stringAdapter.toJson(writer, value_.materialType)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.name("user")
        this.userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("Comment").append(')').toString()
}
