/*
 * Converts City values to and from JSON objects. fromJson reads the keys in one pass, matches each
 * against a fixed name table and fills nullable locals, then builds City only after the closing
 * brace. Values go through two shared adapters, one for strings and one for ints. toJson writes
 * the four keys in a fixed order with the same two adapters.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<City>() {
  /**
   * The index of each name here is what the when branches in fromJson match on (0 is address, 3 is
   * postal_code), so a new key needs both an entry and a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "id", "name",
      "postal_code")

  /**
   * Used for both string properties, address and name.
   */
  private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "address")

  /**
   * Used for both id and postal_code, so the postal code is read and written as a JSON number.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): City {
    var address: String? = null
    var id: Int? = null
    var name: String? = null
    var postalCode: Int? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
    // {"id":1,"id":2} yields id 2.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> postalCode = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "postal_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws here, after the whole object has
    // been consumed; an explicit JSON null has already thrown inside the loop.
    return City(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postal_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: City?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    addressAdapter.toJson(writer, value.name)
    writer.name("postal_code")
    idAdapter.toJson(writer, value.postalCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("City").append(')') }
}
