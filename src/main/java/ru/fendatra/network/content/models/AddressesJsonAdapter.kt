/*
 * Converts between a JSON object holding an "addresses" array and Addresses. The array is decoded
 * by a List<Address> adapter fetched once from Moshi, so each element goes through whatever
 * adapter Moshi returns for Address. Any other keys are skipped.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddressesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Addresses>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addresses")

  /**
   * Built from a parameterized List type so that Moshi resolves the element type Address rather
   * than a raw list.
   */
  private val listAdapter: JsonAdapter<List<Address>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(),
          "addresses")

  override fun toString(): String = "GeneratedJsonAdapter(Addresses)"

  override fun fromJson(reader: JsonReader): Addresses {
    var addresses_: List<Address>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list, but a JSON null throws.
        0 -> addresses_ =
            listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addresses", "addresses",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, construction fails with missingProperty.
    return Addresses(addresses_ ?: throw Util.missingProperty("addresses", "addresses", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Addresses?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    listAdapter.toJson(writer, value_.addresses)
    writer.endObject()
  }
}
