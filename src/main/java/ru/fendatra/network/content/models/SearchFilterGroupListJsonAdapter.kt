/*
 * Reads and writes the top-level filter wrapper, whose only key "filters" must be present and
 * non-null. The array goes to a list adapter built at construction for SearchFilterGroup elements.
 * Parsing of each group, including its defaults, is left to the adapter Moshi supplies for that
 * type. Any other keys are skipped.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.`internal`.Util

class SearchFilterGroupListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchFilterGroupList>() {
  override fun toString(): String = "GeneratedJsonAdapter(SearchFilterGroupList)"

  private val options: JsonReader.Options = JsonReader.Options.of("filters")

  /**
   * The list type is built at runtime because generic arguments are erased, and Moshi needs the
   * element type to find the group adapter.
   */
  private val searchFilterGroupListAdapter: JsonAdapter<List<SearchFilterGroupList.SearchFilterGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterGroupList.SearchFilterGroup::class.java), emptySet(), "filters")

  override fun fromJson(reader: JsonReader): SearchFilterGroupList {
    reader.beginObject()
    var filters: List<SearchFilterGroupList.SearchFilterGroup>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws here, while an empty array is accepted.
        0 -> filters = searchFilterGroupListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters", "filters", reader)
      }
    }
    reader.endObject()
    return SearchFilterGroupList(
      filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
    )
  }

  /**
   * A null wrapper is rejected. Use nullSafe() when null output is needed.
   */
  override fun toJson(writer: JsonWriter, value_: SearchFilterGroupList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filters")
    searchFilterGroupListAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
