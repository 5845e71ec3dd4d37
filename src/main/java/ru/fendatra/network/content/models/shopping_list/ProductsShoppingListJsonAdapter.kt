/*
 * Converts a shopping list with its product items to and from JSON with Moshi, mapping snake_case
 * keys to four properties. Each property goes through a value adapter taken from the Moshi
 * instance once, when the adapter is built, and both fromJson and toJson use those same adapters.
 * fromJson fills nullable locals in whatever key order the object arrives in. It builds the result
 * only after the object closes, so a key that is missing or explicitly null throws instead of
 * yielding a partial object. toJson always writes the same four keys in a fixed order.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProductsShoppingListJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsShoppingList>() {
  /**
   * The key order here sets the indexes that selectName returns, and the when branches in fromJson
   * match on those indexes; reordering one without the other would route values into the wrong
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "created_at", "id", "items", "user_x5id",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * One adapter serves both id and user_x5id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val productItemAdapter: JsonAdapter<List<ProductItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductItem::class.java),
      emptySet(), "productItems")

  public override fun fromJson(reader: JsonReader): ProductsShoppingList {
    var createdAt: String? = null
    var id: Int? = null
    var productItems: List<ProductItem>? = null
    var userX5Id: Int? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        2 ->
            productItems = productItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productItems",
                "items", reader)

        3 ->
            userX5Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userX5id",
                "user_x5id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in parameter order, so when both id and items are absent the error
    // names id.
    return ProductsShoppingList(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        productItems = productItems ?: throw Util.missingProperty("productItems", "items", reader),
        userX5id = userX5Id ?: throw Util.missingProperty("userX5id", "user_x5id", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; wrapping with nullSafe() allows
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProductsShoppingList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("items")
    productItemAdapter.toJson(writer, value_.productItems)
    writer.name("user_x5id")
    intAdapter.toJson(writer, value_.userX5id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProductsShoppingList").append(')') }
}
