/*
 * Converts a paged ShoppingListResponse to and from JSON. The three integer fields share one Int
 * adapter, and the list goes through the adapter that Moshi supplies for List<ShoppingLists>.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. It builds the
 * response only after endObject, so each of the four keys must appear with a non-null value.
 * toJson emits them in a fixed order.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ShoppingListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShoppingListResponse>() {
  /**
   * These positions match the when branches below: 0 is max_per_page, 1 is page, 2 is
   * shopping_lists and 3 is total_count.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("max_per_page", "page", "shopping_lists", "total_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "maxPerPage")

  private val listOfShoppingListsAdapter: JsonAdapter<List<ShoppingLists>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShoppingLists::class.java),
      emptySet(), "shoppingLists")

  public override fun fromJson(reader: JsonReader): ShoppingListResponse {
    var maxPerPage: Int? = null
    var page: Int? = null
    var shoppingLists: List<ShoppingLists>? = null
    var totalCount: Int? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> maxPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPerPage",
            "max_per_page", reader)

        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)

        2 -> shoppingLists = listOfShoppingListsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shoppingLists", "shopping_lists", reader)

        3 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "total_count", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so when both page and total_count are absent
    // the error names page.
    return ShoppingListResponse(
        maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        shoppingLists = shoppingLists ?: throw Util.missingProperty("shoppingLists",
            "shopping_lists", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; wrapping with nullSafe() allows
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: ShoppingListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_per_page")
    intAdapter.toJson(writer, value_.maxPerPage)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("shopping_lists")
    listOfShoppingListsAdapter.toJson(writer, value_.shoppingLists)
    writer.name("total_count")
    intAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ShoppingListResponse").append(')') }
}
