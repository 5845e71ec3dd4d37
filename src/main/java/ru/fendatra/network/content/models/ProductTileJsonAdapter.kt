/*
 * Converts ProductTile to and from JSON in the same way as the Product adapter, with a smaller
 * field set. One Int adapter and one String adapter, fetched once in the constructor, serve all
 * three fields. fromJson requires every field and throws if one is null or missing. toJson writes
 * id, url_part and title in that order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductTileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductTile>() {
  /**
   * Indexes 0 to 2 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url_part", "title")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Serves both urlPart and title. The "urlPart" label is only the first field's name.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urlPart")

  override fun fromJson(reader: JsonReader): ProductTile {
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> urlPart = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPart",
            "url_part", reader)
        2 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked in order id, urlPart, title, so {"id":3} is reported as missing url_part.
    return ProductTile(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Rejects a null tile instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ProductTile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("url_part")
    titleAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity of 38 covers the 33 characters of "GeneratedJsonAdapter(ProductTile)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProductTile").append(')') }
}
