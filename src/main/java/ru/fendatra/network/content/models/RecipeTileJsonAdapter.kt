/*
 * Converts between JSON objects and RecipeTile values with Moshi's streaming reader and writer.
 * fromJson makes one pass over the object's keys and matches each key by index against a fixed
 * name table. It stores each value in a nullable local and builds the RecipeTile only after
 * endObject, so all seven keys must be present and non-null. toJson writes the same seven keys in
 * a fixed order. It hands integers and strings to adapters that the Moshi instance supplied at
 * construction.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class RecipeTileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeTile>() {
  /**
   * Indices 0 to 6 follow this order, and the when branches in fromJson depend on it. Reordering
   * names here without changing the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url_part", "total_cooking_time",
      "difficulty_level", "cover_path", "match_count")

  /**
   * One Int adapter serves all four integer fields, and one String adapter serves all three string
   * fields. The name passed is only that of the first field using it.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(RecipeTile)"

  override fun fromJson(reader: JsonReader): RecipeTile {
    reader.beginObject()
    var id: Int? = null
    var title: String? = null
    var urlPart: String? = null
    var totalCookingTime: Int? = null
    var difficultyLevel: Int? = null
    var coverPath: String? = null
    var matchCount: Int? = null
    while (reader.hasNext()) {
      // selectName returns the position of a matched key in options, or -1 for any key not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised key is skipped along with its whole value, nested objects included, so
          // extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here. A key that is absent is caught later, when the
        // constructor arguments are checked.
        0 -> id = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> urlPart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPart", "url_part", reader)
        3 -> totalCookingTime = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCookingTime",
            "total_cooking_time", reader)
        4 -> difficultyLevel = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficultyLevel",
            "difficulty_level", reader)
        5 -> coverPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverPath", "cover_path", reader)
        6 -> matchCount = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchCount", "match_count", reader)
      }
    }
    // If a key appears twice, the later value wins because the local is simply overwritten.
    reader.endObject()
    // Missing keys are checked only after the whole object is consumed. For example, an object
    // holding only "id" and "title" throws missingProperty for urlPart, the first absent field in
    // argument order.
    return RecipeTile(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        totalCookingTime = totalCookingTime ?: throw Util.missingProperty("totalCookingTime", "total_cooking_time",
            reader),
        difficultyLevel = difficultyLevel ?: throw Util.missingProperty("difficultyLevel", "difficulty_level",
            reader),
        coverPath = coverPath ?: throw Util.missingProperty("coverPath", "cover_path", reader),
        matchCount = matchCount ?: throw Util.missingProperty("matchCount", "match_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeTile?) {
    // A null top-level value is rejected, so a caller that must read or write null has to wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url_part")
    stringAdapter.toJson(writer, value_.urlPart)
    writer.name("total_cooking_time")
    integerAdapter.toJson(writer, value_.totalCookingTime)
    writer.name("difficulty_level")
    integerAdapter.toJson(writer, value_.difficultyLevel)
    writer.name("cover_path")
    stringAdapter.toJson(writer, value_.coverPath)
    writer.name("match_count")
    integerAdapter.toJson(writer, value_.matchCount)
    writer.endObject()
  }
}
