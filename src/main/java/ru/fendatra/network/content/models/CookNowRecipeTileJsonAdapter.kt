/*
 * Converts CookNowRecipeTile to and from JSON. fromJson reads the keys in any order, throws when
 * id, title or subtitle is null or absent, and lets url_part and cover_path stay null. toJson
 * writes all five keys in a fixed order. Both optional strings share one adapter.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CookNowRecipeTileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookNowRecipeTile>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "url_part", "title", "subtitle", "cover_path")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by urlPart and coverPath. It passes JSON null through as null, which is why those
   * branches carry no null check.
   */
  private val urlPartAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urlPart")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val subtitleAdapter: JsonAdapter<NetworkMarkup> = moshi.adapter(NetworkMarkup::class.java,
      emptySet(), "subtitle")

  override fun fromJson(reader: JsonReader): CookNowRecipeTile {
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null
    var subtitle: NetworkMarkup? = null
    var coverPath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Absent and explicit null are treated alike here: in both cases urlPart ends up null, so
        // {"url_part":null} and an object without url_part give the same tile.
        1 -> urlPart = urlPartAdapter.fromJson(reader)
        2 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> subtitle = subtitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        4 -> coverPath = urlPartAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the three required properties are checked. The optional ones are passed on as they are,
    // null or not.
    return CookNowRecipeTile(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        coverPath = coverPath
    )
  }

  /**
   * The url_part and cover_path names are written even when their values are null; whether a null
   * pair actually appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CookNowRecipeTile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("url_part")
    urlPartAdapter.toJson(writer, value.urlPart)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value.subtitle)
    writer.name("cover_path")
    urlPartAdapter.toJson(writer, value.coverPath)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CookNowRecipeTile").append(')') }
}
