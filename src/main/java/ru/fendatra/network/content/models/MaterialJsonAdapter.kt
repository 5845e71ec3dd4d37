/*
 * Maps Material to a JSON object with the keys material_id and material_type, both required.
 * fromJson accepts the keys in any order, skips unknown ones, lets a repeated key overwrite the
 * earlier value, and throws once the object ends if either key was absent; toJson always writes
 * both keys, id first.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MaterialJsonAdapter(moshi: Moshi) : JsonAdapter<Material>() {
  /**
   * selectName returns 0 for material_id and 1 for material_type, the numbers the when branches
   * below match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("material_id", "material_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "materialId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "materialType")

  override fun fromJson(reader: JsonReader): Material {
    var materialId: Int? = null
    var materialType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here via unexpectedNull, apart from the missingProperty
        // check after the loop, so {"material_id":null} and {} report different errors.
        0 -> materialId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("materialId", "material_id", reader)
        1 -> materialType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("materialType", "material_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Material(
        materialId = materialId ?: throw Util.missingProperty("materialId", "material_id", reader),
        materialType = materialType ?: throw Util.missingProperty("materialType", "material_type",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Material?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("material_id")
    intAdapter.toJson(writer, value_.materialId)
    writer.name("material_type")
    stringAdapter.toJson(writer, value_.materialType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Material)"
}
