/*
 * Reads and writes a TagCloudItem, imported here under the alias Tag, using the same id, url_part
 * and title keys and the same rules as TagCloudItemJsonAdapter. fromJson gathers values into
 * locals while scanning and ignores unknown keys. It builds the Tag only after endObject, and
 * throws if any of the three keys is missing or null. toJson emits the keys in the fixed order id,
 * url_part, title.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.fendatra.network.content.models.TagCloudItem as Tag

/**
 * [JsonAdapter] для сериализации и десериализации тега
 *
 * Инструмент разбора JSON, для формирования тега [Tag].
 * @property options JSON-селектор для удобной работы с JsonReader.kt
 */
internal class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "url_part", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * Shared by urlPart and title, although it is created with the name urlPart.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "urlPart")

  override fun fromJson(reader: JsonReader): Tag {
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Example: for {"title":"A","id":3,"extra":1,"url_part":"a"} the branches run 2, 0, -1, 1 in
      // turn and yield Tag(id = 3, urlPart = "a", title = "A").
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
    return Tag(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(Tag)"

}
