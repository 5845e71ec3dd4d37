/*
 * Converts between a JSON object with "group_title" and "tags" keys and a TagSearchList, handing
 * the string and the TagCloudItem list to adapters fetched from the supplied Moshi once, when the
 * adapter is built. Reading stores each value in a local slot and builds the object only after the
 * closing brace, so keys may come in any order. Both properties are required on read.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@Suppress("unused")
class TagSearchListJsonAdapter(moshi: Moshi) : JsonAdapter<TagSearchList>() {

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter").append('(').append("TagSearchList").append(')') }

    /**
     * Each name's position is the index selectName returns, so "tags" gives 1; reordering this
     * list without the when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_title", "tags")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "groupTitle")
    private val tagCloudItemListAdapter = moshi.adapter<List<TagCloudItem>>(Types.newParameterizedType(List::class.java, TagCloudItem::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): TagSearchList {
        var groupTitle: String? = null
        var tags: List<TagCloudItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws an unexpected-null error here, while an absent key
                // is caught later as a missing property.
                0 -> groupTitle = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupTitle", "group_title", reader)
                1 -> tags = tagCloudItemListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                else -> {
                    // An unknown name yields -1 and is still unread, so the name and then its
                    // whole value, e.g. [1,2], are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a key never seen leaves its slot null and throws
        // here.
        return TagSearchList(
            groupTitle = groupTitle ?: throw Util.missingProperty("groupTitle", "group_title", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagSearchList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("group_title")
            nullableStringAdapter.toJson(writer, value_.groupTitle)
            writer.name("tags")
            tagCloudItemListAdapter.toJson(writer, value_.tags)
            writer.endObject()
        }
    }
}
