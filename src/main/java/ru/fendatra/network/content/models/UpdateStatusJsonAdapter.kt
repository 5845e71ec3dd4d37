/*
 * Top level of update-status parsing. It reads one object, hands the versions value to Moshi's
 * adapter for UpdateStatus.Versions and wraps the result. Every other key is skipped, and parsing
 * fails if versions is missing or null. toJson writes only the versions key.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("versions")

  /**
   * Nested parsing is delegated, so an error deeper down, such as a missing min, comes from the
   * inner adapters.
   */
  private val versionsAdapter: JsonAdapter<UpdateStatus.Versions> =
      moshi.adapter(UpdateStatus.Versions::class.java, emptySet(), "versions")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateStatus").append(')')
      }

  public override fun fromJson(reader: JsonReader): UpdateStatus {
    var versions: UpdateStatus.Versions? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present but null versions is rejected here; an absent one is rejected after the loop.
        0 -> versions = versionsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("versions", "versions", reader)
      }
    }
    reader.endObject()
    // The closing brace must already be consumed, as endObject above ensures, before the result is
    // built.
    return UpdateStatus(
        versions = versions ?: throw Util.missingProperty("versions", "versions", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versions")
    versionsAdapter.toJson(writer, value_.versions)
    writer.endObject()
  }
}
