/*
 * Reads and writes UgcRecipeTiles JSON. One Int adapter is shared by total_count, page and
 * max_per_page. A List<UgcRecipeTile> adapter from Moshi handles the recipes array, sending each
 * element through Moshi's adapter for UgcRecipeTile. Parsing collects keys in any order and skips
 * unknown ones. It fails if a counter is missing or null, while recipes may be absent or null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UgcRecipeTilesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UgcRecipeTiles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_count", "page",
      "max_per_page", "recipes")

  /**
   * Reused for all three Int counters; each read adds its own null check.
   */
  private val totalCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "totalCount")

  /**
   * newParameterizedType keeps the element type, so each array entry is parsed as an UgcRecipeTile
   * and not as a raw map.
   */
  private val materialsAdapter: JsonAdapter<List<UgcRecipeTile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UgcRecipeTile::class.java),
      emptySet(), "materials")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UgcRecipeTiles").append(')') }

  public override fun fromJson(reader: JsonReader): UgcRecipeTiles {
    var totalCount: Int? = null
    var page: Int? = null
    var maxPerPage: Int? = null
    var materials: List<UgcRecipeTile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here is an error, while an absent key is caught only after the loop.
        0 -> totalCount = totalCountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalCount", "total_count", reader)
        1 -> page = totalCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        2 -> maxPerPage = totalCountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
        // With no null check, "recipes": null and an absent key both leave materials null; an
        // empty array gives an empty list.
        3 -> materials = materialsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Construction order sets which missing counter is reported first: total_count, then page,
    // then max_per_page.
    return UgcRecipeTiles(
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
        materials = materials,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UgcRecipeTiles?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_count")
    totalCountAdapter.toJson(writer, value_.totalCount)
    writer.name("page")
    totalCountAdapter.toJson(writer, value_.page)
    writer.name("max_per_page")
    totalCountAdapter.toJson(writer, value_.maxPerPage)
    writer.name("recipes")
    // The recipes key is written even when materials is null.
    materialsAdapter.toJson(writer, value_.materials)
    writer.endObject()
  }
}
