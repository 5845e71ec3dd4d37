/*
 * Converts PromoCodeDTO to and from a JSON object with Moshi. All three fields are required, so
 * fromJson throws on an explicit null as it reads and on any missing key when it builds the
 * object. toJson writes id, text and promocode in that order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class PromoCodeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PromoCodeDTO>() {
 public override fun toString(): String = "GeneratedJsonAdapter(PromoCodeDTO)"
 /**
  * Name order gives the branch index in fromJson: id is 0, text 1 and promocode 2.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "promocode")
 private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
 /**
  * Shared by text and promocode.
  */
 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

 public override fun fromJson(reader: JsonReader): PromoCodeDTO {
  reader.beginObject()
  var id: Long? = null
  var text: String? = null
  var promocode: String? = null
  ParseForever@ while (reader.hasNext()) {
   when (reader.selectName(options)) {
    // Unknown name: skip it together with its value.
    -1 -> {
     reader.skipName()
     reader.skipValue()
    }
    0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
    1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
    2 -> promocode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promocode", "promocode", reader)
   }
  }
  reader.endObject()
  // This is reached only after endObject; unknown keys were already skipped, so extra fields never
  // make parsing fail.
  return PromoCodeDTO(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      text = text ?: throw Util.missingProperty("text", "text", reader),
      promocode = promocode ?: throw Util.missingProperty("promocode", "promocode", reader)
  )
 }

 public override fun toJson(writer: JsonWriter, value_: PromoCodeDTO?): Unit {
  // Null is refused here; wrap the adapter with nullSafe() to write null.
  if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  writer.beginObject()
  writer.name("id")
  longAdapter.toJson(writer, value_.id)
  writer.name("text")
  stringAdapter.toJson(writer, value_.text)
  writer.name("promocode")
  stringAdapter.toJson(writer, value_.promocode)
  writer.endObject()
 }
}
