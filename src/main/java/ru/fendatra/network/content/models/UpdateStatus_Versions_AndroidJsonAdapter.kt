/*
 * Innermost level of update-status parsing: reads and writes the min, max and updateUrl strings of
 * the Android entry. A single string adapter from Moshi serves all three. Keys may come in any
 * order, and unknown ones are skipped. Each field is required and non-null, so one missing or null
 * value fails the whole update-status parse above it.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateStatus_Versions_AndroidJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateStatus.Versions.Android>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "updateUrl")

  /**
   * "min" is only the label given to Moshi for this lookup; the same adapter reads max and
   * updateUrl too.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "min")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateStatus.Versions.Android")
      append(')') }

  public override fun fromJson(reader: JsonReader): UpdateStatus.Versions.Android {
    var min: String? = null
    var max: String? = null
    var updateUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> min = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
            reader)
        1 -> max = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
            reader)
        // A null updateUrl is rejected like min and max; there is no default.
        2 -> updateUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateUrl",
            "updateUrl", reader)
      }
    }
    reader.endObject()
    // Checks run min, max, then updateUrl, so the first missing one in that order is reported.
    return UpdateStatus.Versions.Android(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader),
        updateUrl = updateUrl ?: throw Util.missingProperty("updateUrl", "updateUrl", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateStatus.Versions.Android?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    stringAdapter.toJson(writer, value_.min)
    writer.name("max")
    stringAdapter.toJson(writer, value_.max)
    // The camelCase key is written back, matching what fromJson expects.
    writer.name("updateUrl")
    stringAdapter.toJson(writer, value_.updateUrl)
    writer.endObject()
  }
}
