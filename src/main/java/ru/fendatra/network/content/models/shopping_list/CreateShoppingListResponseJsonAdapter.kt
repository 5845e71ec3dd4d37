/*
 * Reads and writes CreateShoppingListResponse as a JSON object with one id key. fromJson skips
 * every other key and fails if id is absent or null. toJson writes only the id key.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateShoppingListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateShoppingListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): CreateShoppingListResponse {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"id":7,"ok":true}, id becomes 7 and the ok pair is dropped by the -1 branch.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked here rather than in the loop because the key may appear anywhere in the
    // object, or not at all.
    return CreateShoppingListResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateShoppingListResponse?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() handles null before this
    // method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CreateShoppingListResponse").append(')') }
}
