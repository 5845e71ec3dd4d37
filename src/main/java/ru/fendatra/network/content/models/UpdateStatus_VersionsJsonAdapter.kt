/*
 * Middle level of update-status parsing. It reads one object, delegates the android value to
 * Moshi's adapter for UpdateStatus.Versions.Android and wraps the result in Versions. Other keys,
 * such as entries for other platforms, are skipped without parsing. A missing or null android
 * stops parsing with an error.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateStatus_VersionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateStatus.Versions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  /**
   * Moshi resolves this delegate, so the Android object's keys are checked there, not here.
   */
  private val androidAdapter: JsonAdapter<UpdateStatus.Versions.Android> =
      moshi.adapter(UpdateStatus.Versions.Android::class.java, emptySet(), "android")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateStatus.Versions")
      append(')') }

  public override fun fromJson(reader: JsonReader): UpdateStatus.Versions {
    var android: UpdateStatus.Versions.Android? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // JSON null for android throws at once instead of being stored.
        0 -> android = androidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("android", "android", reader)
      }
    }
    reader.endObject()
    // Reached only after the whole object has been read, so a missing android is reported after
    // any unknown keys were skipped.
    return UpdateStatus.Versions(
        android = android ?: throw Util.missingProperty("android", "android", reader),
    )
  }

  /**
   * Rejects a null Versions; wrap with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateStatus.Versions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    androidAdapter.toJson(writer, value_.android)
    writer.endObject()
  }
}
