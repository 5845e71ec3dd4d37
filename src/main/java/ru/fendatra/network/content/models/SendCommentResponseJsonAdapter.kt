/*
 * Converts JSON objects to SendCommentResponse and back. fromJson reads the nine known keys in any
 * order into nullable local variables. It rejects an explicit null at once and a missing key only
 * after the object ends, then calls the constructor with named arguments. toJson writes every key
 * in a fixed order. Nested content and user values go through adapters that Moshi resolves for
 * those types, while strings and ints share one adapter each.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import ru.fendatra.network.content.models.comments.Content
import ru.fendatra.network.content.models.comments.User

class SendCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendCommentResponse>() {
    /**
     * The branch numbers 0 to 8 in fromJson are the positions of these names, so the order here
     * must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "created_at", "id", "material_id", "material_type", "optional_title", "status", "title", "user")

    private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(), "content")

    /**
     * This single adapter serves all five string keys: created_at, material_type, optional_title,
     * status and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * This adapter is built for the primitive int type, so id and material_id must be JSON numbers
     * that fit in an Int; a fractional or out-of-range number makes it throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): SendCommentResponse {
        var content: Content? = null
        var createdAt: String? = null
        var id: Int? = null
        var materialId: Int? = null
        var materialType: String? = null
        var optionalTitle: String? = null
        var status: String? = null
        var title: String? = null
        var user: User? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any unrecognised key gives -1 and is skipped. If a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch rejects an explicit JSON null immediately, naming both the Kotlin
                // property and the JSON key.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )

                1 -> createdAt =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> materialId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialId", "material_id", reader)

                4 -> materialType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialType", "material_type", reader)

                5 -> optionalTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionalTitle", "optional_title", reader)

                6 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                8 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in the order listed here, so the first absent one is the one
        // reported; for example, an object lacking both id and user fails on id.
        return SendCommentResponse(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            materialId = materialId ?: throw Util.missingProperty("materialId", "material_id", reader),
            materialType = materialType ?: throw Util.missingProperty("materialType", "material_type", reader),
            optionalTitle = optionalTitle ?: throw Util.missingProperty("optionalTitle", "optional_title", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    /**
     * Every property is non-null, so each of the nine keys is always written. A null value_ itself
     * is rejected, and callers needing nullable output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SendCommentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("material_id")
        intAdapter.toJson(writer, value_.materialId)
        writer.name("material_type")
        stringAdapter.toJson(writer, value_.materialType)
        writer.name("optional_title")
        stringAdapter.toJson(writer, value_.optionalTitle)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendCommentResponse)"
}
