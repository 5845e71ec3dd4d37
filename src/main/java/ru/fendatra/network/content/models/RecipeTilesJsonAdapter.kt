/*
 * Reads and writes RecipeTiles JSON in the same way as the single-tile adapter. Keys are matched
 * by index against a four-name table, values are gathered in nullable locals, and the object is
 * built only once the JSON object is fully consumed. The "recipes" array goes to a list adapter,
 * and that adapter uses whatever element adapter Moshi supplies for RecipeTile. All four keys are
 * required and none may be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class RecipeTilesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeTiles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "page",
      "max_per_page", "recipes")

  /**
   * One Int adapter is shared by totalCount, page and maxPerPage.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalCount")

  /**
   * The List<RecipeTile> type is built at runtime because the type argument is erased, and Moshi
   * needs it to select a collection adapter.
   */
  private val recipeTileListAdapter: JsonAdapter<List<RecipeTile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeTile::class.java), emptySet(),
      "materials")

  override fun toString(): String = "GeneratedJsonAdapter(RecipeTiles)"

  override fun fromJson(reader: JsonReader): RecipeTiles {
    reader.beginObject()
    var totalCount: Int? = null
    var page: Int? = null
    var maxPerPage: Int? = null
    var materials: List<RecipeTile>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> totalCount = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)
        1 -> page = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        2 -> maxPerPage = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPerPage",
            "max_per_page", reader)
        // The JSON key "recipes" maps to the materials property. An empty array gives an empty
        // list and passes, and only null or a missing key fails.
        3 -> materials = recipeTileListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("materials", "recipes",
            reader)
      }
    }
    reader.endObject()
    return RecipeTiles(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
        materials = materials ?: throw Util.missingProperty("materials", "recipes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeTiles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    integerAdapter.toJson(writer, value_.totalCount)
    writer.name("page")
    integerAdapter.toJson(writer, value_.page)
    writer.name("max_per_page")
    integerAdapter.toJson(writer, value_.maxPerPage)
    writer.name("recipes")
    // The list is written under "recipes", so output read back by fromJson fills materials again.
    recipeTileListAdapter.toJson(writer, value_.materials)
    writer.endObject()
  }
}
