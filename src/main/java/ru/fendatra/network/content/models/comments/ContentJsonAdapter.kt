/*
 * Converts a JSON object with children, type and version keys to and from Content. Three delegate
 * adapters are fetched once from the Moshi passed in. fromJson collects values into nullable
 * locals while scanning keys in any order, then checks that all three are present before building
 * Content. toJson writes them back in a fixed order.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Content>() {
  /**
   * selectName returns 0, 1 or 2 in this order, so the when branches in fromJson must change along
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("children", "type",
      "version")

  /**
   * Types.newParameterizedType builds the List<Children> type so that Moshi returns a list adapter
   * for it.
   */
  private val childrenAdapter: JsonAdapter<List<Children>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Children::class.java), emptySet(),
      "children")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "version")

  public override fun fromJson(reader: JsonReader): Content {
    var children: List<Children>? = null
    var type: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order: for {"version":1,"type":"a","children":[]} selectName yields
      // 2, then 1, then 0. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
            "children", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a missing key fails here with missingProperty. An
    // explicit JSON null fails earlier, in the loop, with unexpectedNull.
    return Content(
      children = children ?: throw Util.missingProperty("children", "children", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("version")
    versionAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Content").append(')') }
}
