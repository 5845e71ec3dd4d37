/*
 * Converts between a JSON object and MagazineList, whose one property is the magazines list, each
 * item handled by the element adapter Moshi supplies for MagazineListItem. fromJson skips every
 * other key and keeps the last "magazines" value seen; toJson always writes exactly that one key.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MagazineListJsonAdapter(moshi: Moshi) : JsonAdapter<MagazineList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("magazines")

  private val magazinesAdapter: JsonAdapter<List<MagazineListItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MagazineListItem::class.java),
      emptySet(), "magazines")

  override fun fromJson(reader: JsonReader): MagazineList {
    var magazines: List<MagazineListItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "magazines": null throws here through unexpectedNull, while an object without the key
        // passes the loop and fails at missingProperty below, so the two cases report different
        // errors.
        0 -> magazines = magazinesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("magazines", "magazines", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MagazineList(
        magazines = magazines ?: throw Util.missingProperty("magazines", "magazines", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MagazineList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("magazines")
    magazinesAdapter.toJson(writer, value_.magazines)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MagazineList)"
}
