/*
 * Converts between a JSON object with lat, lon and value keys and Address. fromJson reads the
 * three strings through one shared String adapter, skips any other keys, and fails if any of the
 * three is absent or null. toJson writes all three back in that order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * selectName returns 0, 1 or 2 for these keys, which map to geoLat, geoLon and value in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "geoLat")

  override fun toString(): String = "GeneratedJsonAdapter(Address)"

  override fun fromJson(reader: JsonReader): Address {
    var geoLat: String? = null
    var geoLon: String? = null
    // A null local means the key has not been seen yet; a repeated key keeps its last value.
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geoLat =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geoLat", "lat", reader)
        1 -> geoLon =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geoLon", "lon", reader)
        2 -> value_ =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, so extra fields in the input
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only after endObject; a missing key fails with missingProperty, checked in the order
    // lat, lon, value.
    return Address(
        geoLat = geoLat ?: throw Util.missingProperty("geoLat", "lat", reader),
        geoLon = geoLon ?: throw Util.missingProperty("geoLon", "lon", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    stringAdapter.toJson(writer, value_.geoLat)
    writer.name("lon")
    stringAdapter.toJson(writer, value_.geoLon)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
