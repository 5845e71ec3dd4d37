/*
 * Reads and writes CommentRequestBody as a JSON object with three required keys. Unlike the other
 * adapters shown, it is public rather than internal. fromJson collects content, material_id and
 * material_type into nullable locals in whatever order they arrive, then builds the body only once
 * all three have been seen. toJson always writes the keys in the fixed order content, material_id,
 * material_type.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.fendatra.network.content.models.comments.Content

class CommentRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentRequestBody>() {
  /**
   * Positions 0, 1 and 2 must stay aligned with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "material_id",
      "material_type")

  /**
   * Content is converted by whatever adapter Moshi resolves for that type, so its JSON shape is
   * defined there.
   */
  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  private val materialIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "materialId")

  private val materialTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "materialType")

  override fun fromJson(reader: JsonReader): CommentRequestBody {
    var content: Content? = null
    var materialId: Int? = null
    var materialType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the table returns -1 and is skipped along with its value, so extra server
      // fields such as {"x":1} do not break parsing.
      when (reader.selectName(options)) {
        0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        1 -> materialId = materialIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materialId",
            "material_id", reader)
        2 -> materialType = materialTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("materialType", "material_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body whose material_type key is absent throws a missing-property error naming both
    // materialType and material_type. An explicit null for that key fails earlier, inside the
    // loop.
    return CommentRequestBody(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        materialId = materialId ?: throw Util.missingProperty("materialId", "material_id",
            reader),
        materialType = materialType ?: throw Util.missingProperty("materialType",
            "material_type", reader)
    )
  }

  /**
   * A null value throws rather than writing a JSON null; a caller that needs nullable output must
   * wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CommentRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("material_id")
    materialIdAdapter.toJson(writer, value.materialId)
    writer.name("material_type")
    materialTypeAdapter.toJson(writer, value.materialType)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CommentRequestBody").append(')') }
}
