/*
 * Decodes and encodes a page of comments. The comments array goes through a List<Comment> adapter
 * that Moshi builds from a parameterized type, and that adapter handles each Comment in turn. A
 * single Int adapter serves max_per_page, page and total_count. fromJson tolerates any key order
 * and extra keys but requires all four, and toJson writes them in list order.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comments",
        "max_per_page",
        "page",
        "total_count"
    )

    /**
     * The parameterized type keeps Comment as the element type, so Moshi can choose an element
     * adapter; a raw List type would lose it.
     */
    private val commentsAdapter: JsonAdapter<List<Comment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Comment::class.java),
        emptySet(),
        "comments"
    )

    /**
     * One adapter is reused for three Int fields; "maxPerPage" only names the property if lookup
     * fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "maxPerPage"
    )

    override fun fromJson(reader: JsonReader): CommentsData {
        var comments: List<Comment>? = null
        var maxPerPage: Int? = null
        var page: Int? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty JSON array decodes to an empty list and is accepted; a null value fails
                // here, and an absent key fails after the loop.
                0 -> comments = this.commentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "comments",
                    "comments", reader
                )
                1 -> maxPerPage =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPerPage",
                        "max_per_page", reader
                    )
                2 -> page = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                    "page", reader)
                3 -> totalCount =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalCount",
                        "total_count", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The numbers are not checked against each other; page 3 with totalCount 0 still builds.
        return CommentsData(
            comments = comments ?: throw Util.missingProperty(
                "comments", "comments", reader
            ),
            maxPerPage = maxPerPage ?: throw Util.missingProperty(
                "maxPerPage", "max_per_page", reader
            ),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            totalCount = totalCount ?: throw Util.missingProperty(
                "totalCount", "total_count", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentsData?) {
        // A null CommentsData cannot be written; wrap this adapter with nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        this.commentsAdapter.toJson(writer, value_.comments)
        writer.name("max_per_page")
        this.intAdapter.toJson(writer, value_.maxPerPage)
        writer.name("page")
        this.intAdapter.toJson(writer, value_.page)
        writer.name("total_count")
        this.intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("CommentsData").append(')')
            .toString()
}
