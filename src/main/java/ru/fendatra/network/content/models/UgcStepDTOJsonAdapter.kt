/*
 * Converts UgcStepDTO to and from JSON objects with keys description and image_id. The description
 * goes through Moshi's adapter for NetworkMarkup, so its inner shape is decided there. A missing
 * or null description aborts parsing, while image_id may be missing or null. Unknown keys are
 * skipped.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UgcStepDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UgcStepDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "image_id")

  /**
   * Errors inside a malformed description come from this delegate, not from this adapter.
   */
  private val descriptionAdapter: JsonAdapter<NetworkMarkup> =
      moshi.adapter(NetworkMarkup::class.java, emptySet(), "description")

  /**
   * The boxed Long type keeps a JSON null as a null imageId.
   */
  private val imageIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "imageId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UgcStepDTO")
      append(')') }

  public override fun fromJson(reader: JsonReader): UgcStepDTO {
    var description: NetworkMarkup? = null
    var imageId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> description = descriptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        // Absent and null image_id both give null.
        1 -> imageId = imageIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Only description can fail here; imageId passes through unchecked.
    return UgcStepDTO(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        imageId = imageId,
    )
  }

  /**
   * Non-null steps only; nullSafe() is needed for nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: UgcStepDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("image_id")
    imageIdAdapter.toJson(writer, value_.imageId)
    writer.endObject()
  }
}
