/*
 * Reads and writes VprokOrderProduct as a JSON object with the keys id and qty. Both fields are
 * required ints, so fromJson rejects a missing key or a null value. toJson always emits both keys,
 * id first.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VprokOrderProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VprokOrderProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "qty")

  /**
   * One int adapter serves both id and qty because they share a type and have no qualifiers; the
   * "id" argument is used in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(VprokOrderProduct)"

  override fun fromJson(reader: JsonReader): VprokOrderProduct {
    var id: Int? = null
    var qty: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers must match the positions in options: "id" gives 0 and "qty" gives 1,
      // and any other key gives -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // With Moshi's built-in int adapter, a fractional value such as 2.5, or one beyond the Int
        // range, fails the read rather than being rounded.
        1 -> qty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qty", "qty", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VprokOrderProduct(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        qty = qty ?: throw Util.missingProperty("qty", "qty", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VprokOrderProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("qty")
    intAdapter.toJson(writer, value_.qty)
    writer.endObject()
  }
}
