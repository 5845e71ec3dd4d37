/*
 * Converts a Message to and from a JSON object with one "detail" string. Reading walks the
 * object's names, keeps "detail" and skips every other name. Writing always emits exactly that one
 * field. Both directions share one String adapter obtained from Moshi.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "detail")

  override fun fromJson(reader: JsonReader): Message {
    var detail1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "detail" is an explicit JSON null, reading fails here, while an absent key fails
        // later at construction. If the key repeats, the later value overwrites the earlier one.
        0 -> detail1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
            "detail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Message(
        detail = detail1 ?: throw Util.missingProperty("detail", "detail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Message?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    stringAdapter.toJson(writer, value.detail)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Message").append(')') }
}
