/*
 * Maps OkShoppingList to and from a JSON object with a detail key. Nothing is required: an empty
 * object, a null detail or only unknown keys all yield OkShoppingList with detail null.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OkShoppingListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OkShoppingList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "detail")

  public override fun fromJson(reader: JsonReader): OkShoppingList {
    var detail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value is stored without a null check because detail is nullable, and a repeated key
        // keeps the last value.
        0 -> detail = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OkShoppingList(
      detail = detail
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OkShoppingList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    // A null detail is handed to the String adapter as is; how it is emitted depends on that
    // adapter and the writer.
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("OkShoppingList").append(')') }
}
