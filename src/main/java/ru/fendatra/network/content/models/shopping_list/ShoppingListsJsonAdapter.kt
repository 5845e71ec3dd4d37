/*
 * Converts a ShoppingLists entry to and from JSON with the keys created_at, id and user_x5id.
 * created_at is kept as a raw string, with no date parsing. fromJson collects values in any key
 * order, ignores unknown keys, and throws when any of the three is missing or null. toJson writes
 * all three in a fixed order.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ShoppingListsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShoppingLists>() {
  /**
   * Indexes 0, 1 and 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created_at", "id", "user_x5id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * Shared by id and user_x5id, so both accept the same number forms.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): ShoppingLists {
    var createdAt: String? = null
    var id: Int? = null
    var userX5Id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        2 -> userX5Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userX5id",
            "user_x5id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShoppingLists(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userX5id = userX5Id ?: throw Util.missingProperty("userX5id", "user_x5id", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; wrapping with nullSafe() allows
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: ShoppingLists?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_x5id")
    intAdapter.toJson(writer, value_.userX5id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ShoppingLists").append(')') }
}
