/*
 * Converts TagCloudList to and from a JSON object whose only known key is tags, passing each
 * element to the list adapter Moshi builds for TagCloudItem. Unknown keys are skipped on read, and
 * a missing or null tags value throws.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TagCloudListJsonAdapter(moshi: Moshi) : JsonAdapter<TagCloudList>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "tags")

  private val listAdapter: JsonAdapter<List<TagCloudItem>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TagCloudItem::class.java), emptySet(),
      "tags")

  override fun fromJson(reader: JsonReader): TagCloudList {
    var tags: List<TagCloudItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is tags; a JSON null here throws unexpectedNull, while an empty array gives an
        // empty list.
        0 -> tags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagCloudList(tags =
    tags ?: throw Util.missingProperty("tags", "tags", reader))
  }

  override fun toJson(writer: JsonWriter, value_: TagCloudList?) {
    // A null TagCloudList cannot be written directly; the caller must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TagCloudList)"

}
