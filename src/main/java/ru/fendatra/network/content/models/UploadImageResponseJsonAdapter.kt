/*
 * Converts UploadImageResponse to and from a JSON object with the keys id and image_path. fromJson
 * walks the object once and matches each key against options by position. It hands each value to
 * the adapter for that field's type. toJson writes both keys in a fixed order. Both fields are
 * required, so a JSON null or a missing key aborts the read with an exception.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadImageResponse>() {
  /**
   * The order of these names fixes the indices that selectName returns and that the when branches
   * in fromJson test, so "image_path" yields 1; reordering one without the other sends values to
   * the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_path")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val imagePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "imagePath")

  override fun toString(): String = "GeneratedJsonAdapter(UploadImageResponse)"

  override fun fromJson(reader: JsonReader): UploadImageResponse {
    // Each field stays null until its key arrives, which lets the checks after endObject spot a
    // missing key; a repeated key keeps its last value.
    var id: Long? = null
    var imagePath: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> imagePath = imagePathAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imagePath", "image_path", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadImageResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imagePath = imagePath ?: throw Util.missingProperty("imagePath", "image_path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("image_path")
    imagePathAdapter.toJson(writer, value_.imagePath)
    writer.endObject()
  }
}
