/*
 * Converts GrouppedTagsList to and from JSON with the keys tags and group_title. fromJson scans
 * the keys in any order, skipping unknown ones, and keeps the last value for a repeated key. It
 * throws on an explicit null and, after the object closes, on any missing key, so both properties
 * are always set. toJson writes the list first and then the title.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrouppedTagsListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GrouppedTagsList>() {
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("GrouppedTagsList").append(')')
    }

    /**
     * Index 0 is tags and index 1 is group_title, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tags", "group_title")

    /**
     * The parameterized List<TagCloudItem> type lets Moshi compose the element adapter for
     * TagCloudItem into a list adapter.
     */
    private val tagsAdapter: JsonAdapter<List<TagCloudItem>> = moshi.adapter<List<TagCloudItem>>(Types.newParameterizedType(List::class.java,
        TagCloudItem::class.java), emptySet(), "tags")

    private val groupTitleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "groupTitle")

    override fun fromJson(reader: JsonReader): GrouppedTagsList {
        var tags: List<TagCloudItem>? = null
        var groupTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty JSON array is accepted and gives an empty list. Only a null value
                // fails.
                0 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
                    reader)
                1 -> groupTitle = groupTitleAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("groupTitle", "group_title", reader)
                -1 -> {
                    // Any other key is discarded along with its whole value, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing tags or group_title key throws missingProperty here.
        return GrouppedTagsList(
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            groupTitle = groupTitle ?: throw Util.missingProperty("groupTitle", "group_title",
                reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GrouppedTagsList?) {
        // This adapter rejects a null value. A nullSafe() wrapper is required to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("group_title")
        groupTitleAdapter.toJson(writer, value.groupTitle)
        writer.endObject()
    }
}
