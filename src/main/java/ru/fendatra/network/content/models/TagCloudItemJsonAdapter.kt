/*
 * Reads and writes TagCloudItem as a JSON object with the keys id, url_part and title. fromJson
 * walks the object once, matching each name against options by position and storing its value in a
 * local. It builds the item only after endObject, so key order does not matter and a repeated key
 * keeps its last value. toJson writes the three keys in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] для сериализации и десериализации тега
 *
 * Инструмент разбора JSON, для формирования тега [TagCloudItem].
 * @property options JSON-селектор для удобной работы с JsonReader.kt
 */
internal class TagCloudItemJsonAdapter(moshi: Moshi) : JsonAdapter<TagCloudItem>() {
  /**
   * selectName returns the position in this list, so id is 0, url_part is 1 and title is 2,
   * matching the when branches below; reordering these names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "url_part", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * One adapter serves both urlPart and title, although it is created with the name urlPart.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "urlPart")

  override fun fromJson(reader: JsonReader): TagCloudItem {
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          urlPart = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("urlPart", "url_part", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared, so missingProperty
    // throws; an object with only id and title fails on url_part.
    return TagCloudItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagCloudItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id); writer.name("url_part")
    stringAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TagCloudItem)"

}
