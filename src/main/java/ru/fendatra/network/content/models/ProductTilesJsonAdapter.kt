/*
 * Converts ProductTiles to and from a JSON object with Moshi. fromJson reads each name, maps it
 * through the options table to a branch index, and keeps each value in a local nullable. It builds
 * ProductTiles only after endObject, so a missing required key fails at the end while an explicit
 * JSON null fails at once. toJson writes the four keys in a fixed order. One Int adapter serves
 * all three integer fields.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class ProductTilesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductTiles>() {
 public override fun toString(): String = "GeneratedJsonAdapter(ProductTiles)"
 /**
  * Each name's position in this list is its branch number in fromJson, so adding or reordering
  * names must be matched there.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("total_count", "page", "max_per_page", "products")
 private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalCount")

 private val productsAdapter: JsonAdapter<List<ProductTile>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductTile::class.java), emptySet(), "products")

 public override fun fromJson(reader: JsonReader): ProductTiles {
  reader.beginObject()
  var totalCount: Int? = null
  var page: Int? = null
  var maxPerPage: Int? = null
  var products: List<ProductTile>? = null
  ParseForever@ while (reader.hasNext()) {
   when (reader.selectName(options)) {
    // Unknown name: skip it together with its value.
    -1 -> {
     reader.skipName()
     reader.skipValue()
    }
    0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
        "total_count", reader)

    1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
    2 -> maxPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPerPage", "max_per_page", reader)
    // There is no null check here, so an explicit null and an absent products key both leave
    // products null.
    3 -> products = productsAdapter.fromJson(reader)
   }
  }
  reader.endObject()
  // A null left from the loop here means the key never appeared, so for example an object without
  // page throws missingProperty for page.
  return ProductTiles(
      totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
      page = page ?: throw Util.missingProperty("page", "page", reader),
      maxPerPage = maxPerPage ?: throw Util.missingProperty("maxPerPage", "max_per_page", reader),
      products = products
  )
 }

 public override fun toJson(writer: JsonWriter, value_: ProductTiles?): Unit {
  // Null is refused here; callers that need null output wrap the adapter with nullSafe().
  if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  writer.beginObject()
  writer.name("total_count")
  intAdapter.toJson(writer, value_.totalCount)
  writer.name("page")
  intAdapter.toJson(writer, value_.page)
  writer.name("max_per_page")
  intAdapter.toJson(writer, value_.maxPerPage)
  writer.name("products")
  productsAdapter.toJson(writer, value_.products)
  writer.endObject()
 }
}
