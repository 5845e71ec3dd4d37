/*
 * Maps User to and from a JSON object keyed first_name, last_name and x5id. fromJson reads keys in
 * any order into nullable locals and only demands x5id at the end. toJson writes all three keys in
 * a fixed order.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
      "x5id")

  /**
   * One String adapter serves both name fields, and a null result from it is kept, since both User
   * properties are nullable.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "x5id")

  public override fun fromJson(reader: JsonReader): User {
    var firstName: String? = null
    var lastName: String? = null
    var x5id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a missing or null first_name leaves firstName null.
        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> x5id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x5id", "x5id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User(
      firstName = firstName,
      lastName = lastName,
      x5id = x5id ?: throw Util.missingProperty("x5id", "x5id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("x5id")
    intAdapter.toJson(writer, value_.x5id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
