/*
 * Converts RefProduct to and from JSON with the same read-everything-then-construct loop as the
 * other adapters here. Here only id and title are strict and throw on null or absence. url_part
 * and cover skip the null check, so a JSON null and a missing key both leave them null. Cover
 * objects are handled by whatever adapter Moshi supplies for CoverDTO.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class RefProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url_part", "title",
      "cover")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val urlPartAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "urlPart")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val coverAdapter: JsonAdapter<CoverDTO?> = moshi.adapter(CoverDTO::class.java, emptySet(), "cover")

  override fun toString(): String = "GeneratedJsonAdapter(RefProduct)"

  override fun fromJson(reader: JsonReader): RefProduct {
    reader.beginObject()
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null
    var cover: CoverDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // No null check here: a JSON null leaves urlPart null, the same result as a missing key.
        1 -> urlPart = urlPartAdapter.fromJson(reader)
        2 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // Any JSON object shape is delegated to the CoverDTO adapter, and a JSON null leaves cover
        // null.
        3 -> cover = coverAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only id and title are checked here. urlPart and cover pass through exactly as read.
    return RefProduct(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        cover = cover
    )
  }

  override fun toJson(writer: JsonWriter, value_: RefProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("url_part")
    urlPartAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }
}
