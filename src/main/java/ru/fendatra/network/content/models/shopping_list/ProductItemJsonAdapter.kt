/*
 * Converts ProductItem to and from a JSON object with eight keys. Five delegate adapters are
 * fetched once from Moshi, and fields of the same type share one. fromJson gathers values into
 * nullable locals while scanning keys in any order, then requires the six non-nullable fields
 * before building the item. toJson writes all eight keys in the order of options.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProductItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductItem>() {
  /**
   * selectName returns an index into this list, so branches 0 to 7 in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_measure",
      "custom_measure_count", "id", "in_cart", "product_id", "recipe_id", "title", "weight")

  private val customMeasureAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "customMeasure")

  /**
   * javaObjectType asks for the boxed Double, matching the nullable customMeasureCount.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "customMeasureCount")

  /**
   * One Int adapter serves id, product_id, recipe_id and weight.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "inCart")

  /**
   * Both this adapter and customMeasureAdapter read strings; only the title branch in fromJson
   * rejects null.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): ProductItem {
    var customMeasure: String? = null
    var customMeasureCount: Double? = null
    var id: Int? = null
    var inCart: Boolean? = null
    var productId: Int? = null
    var recipeId: Int? = null
    var title: String? = null
    var weight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customMeasure = customMeasureAdapter.fromJson(reader)
        1 -> customMeasureCount = doubleAdapter.fromJson(reader)
        // Each required field throws unexpectedNull with both its Kotlin and JSON names, such as
        // inCart and in_cart, if its adapter returns null.
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> inCart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inCart",
            "in_cart", reader)
        4 -> productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "product_id", reader)
        5 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
            "recipe_id", reader)
        6 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an object holding every key except weight, the loop ends with weight still null and the
    // throw below reports weight as missing. custom_measure and custom_measure_count may be absent
    // and stay null.
    return ProductItem(
      customMeasure = customMeasure,
      customMeasureCount = customMeasureCount,
      id = id ?: throw Util.missingProperty("id", "id", reader),
      inCart = inCart ?: throw Util.missingProperty("inCart", "in_cart", reader),
      productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
      recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("custom_measure")
    customMeasureAdapter.toJson(writer, value_.customMeasure)
    writer.name("custom_measure_count")
    doubleAdapter.toJson(writer, value_.customMeasureCount)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("in_cart")
    // inCart is a var, so this writes whatever value it holds when serialization happens.
    booleanAdapter.toJson(writer, value_.inCart)
    writer.name("product_id")
    intAdapter.toJson(writer, value_.productId)
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProductItem").append(')') }
}
