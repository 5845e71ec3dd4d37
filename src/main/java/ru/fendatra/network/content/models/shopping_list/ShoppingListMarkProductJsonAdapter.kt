/*
 * Converts a ShoppingListMarkProduct to and from a JSON object with a single item_ids array.
 * fromJson skips unknown keys and throws if item_ids is null or absent, so any object it returns
 * carries a list. toJson writes that list back under the same key.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ShoppingListMarkProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShoppingListMarkProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("item_ids")

  /**
   * The element type is boxed Int, because generic list elements cannot be primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "itemIds")

  public override fun fromJson(reader: JsonReader): ShoppingListMarkProduct {
    var itemIds: List<Int>? = null
    reader.beginObject()
    // Keys other than item_ids are consumed whole by skipValue, including nested objects.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemIds",
            "item_ids", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted; only a missing or null item_ids throws.
    return ShoppingListMarkProduct(
        itemIds = itemIds ?: throw Util.missingProperty("itemIds", "item_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShoppingListMarkProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_ids")
    listOfIntAdapter.toJson(writer, value_.itemIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ShoppingListMarkProduct").append(')') }
}
