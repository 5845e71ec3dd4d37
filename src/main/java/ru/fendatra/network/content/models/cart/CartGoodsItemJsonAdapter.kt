/*
 * Converts CartGoodsItem to and from JSON with thirteen snake_case keys. The constructor looks up
 * one adapter per value type and shares it among the fields of that type. fromJson collects each
 * field into a nullable local as its key appears, in any order, and skips unknown keys. Only after
 * the object closes does it check that every required field was seen. toJson writes all thirteen
 * keys in the order of options.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartGoodsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartGoodsItem>() {
  /**
   * A key's position in this list is the index that selectName returns and that the when branches
   * test: "price" yields 9 and "cart_price" yields 12. Inserting a name here shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "is_available", "plu",
      "title", "cover_path", "unit_type", "weight", "quantum", "quantum_step", "price",
      "price_description", "cart_quantum", "cart_price")

  /**
   * This adapter is shared by id, weight, quantum, quantum_step and cart_quantum.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAvailable")

  /**
   * This adapter is shared by the four required strings: plu, title, unit_type and
   * price_description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "plu")

  /**
   * Same String type as stringAdapter, but typed as nullable because coverPath is the one property
   * that accepts null.
   */
  private val coverPathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "coverPath")

  /**
   * This adapter is shared by price and cart_price; a JSON integer such as 120 reads as 120.0.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  override fun toString(): String = "GeneratedJsonAdapter(CartGoodsItem)"

  override fun fromJson(reader: JsonReader): CartGoodsItem {
    // Every field starts as null, so after the loop a null means the key never arrived; a key that
    // appears twice keeps its last value.
    var id: Int? = null
    var isAvailable: Boolean? = null
    var plu: String? = null
    var title: String? = null
    var coverPath: String? = null
    var unitType: String? = null
    var weight: Int? = null
    var quantum: Int? = null
    var quantumStep: Int? = null
    var price: Double? = null
    var priceDescription: String? = null
    var cartQuantum: Int? = null
    var cartPrice: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key only on a match. On -1 the name is still pending, so that
      // branch must call skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isAvailable", "is_available", reader)
        2 -> plu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plu", "plu",
            reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // There is no null check here because coverPath is nullable, so a JSON null and a missing
        // key both end up as null.
        4 -> coverPath = coverPathAdapter.fromJson(reader)
        5 -> unitType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitType",
            "unit_type", reader)
        6 -> weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
            reader)
        7 -> quantum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantum",
            "quantum", reader)
        8 -> quantumStep = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantumStep",
            "quantum_step", reader)
        9 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        10 -> priceDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("priceDescription", "price_description", reader)
        11 -> cartQuantum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartQuantum",
            "cart_quantum", reader)
        12 -> cartPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cartPrice",
            "cart_price", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A required field can only be judged missing once every key has been read, so the checks come
    // after endObject. Each error names both the Kotlin property and the JSON key, for example
    // quantumStep and quantum_step.
    reader.endObject()
    return CartGoodsItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "is_available",
            reader),
        plu = plu ?: throw Util.missingProperty("plu", "plu", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        coverPath = coverPath,
        unitType = unitType ?: throw Util.missingProperty("unitType", "unit_type", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        quantum = quantum ?: throw Util.missingProperty("quantum", "quantum", reader),
        quantumStep = quantumStep ?: throw Util.missingProperty("quantumStep", "quantum_step",
            reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        priceDescription = priceDescription ?: throw Util.missingProperty("priceDescription",
              "price_description", reader),
        cartQuantum = cartQuantum ?: throw Util.missingProperty("cartQuantum", "cart_quantum",
            reader),
        cartPrice = cartPrice ?: throw Util.missingProperty("cartPrice", "cart_price", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartGoodsItem?) {
    // A null argument is rejected outright; nullable values need the adapter wrapped with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("is_available")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("plu")
    stringAdapter.toJson(writer, value_.plu)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("cover_path")
    // coverPath is written even when it is null; the writer's serializeNulls setting decides
    // whether cover_path then appears.
    coverPathAdapter.toJson(writer, value_.coverPath)
    writer.name("unit_type")
    stringAdapter.toJson(writer, value_.unitType)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.name("quantum")
    intAdapter.toJson(writer, value_.quantum)
    writer.name("quantum_step")
    intAdapter.toJson(writer, value_.quantumStep)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("price_description")
    stringAdapter.toJson(writer, value_.priceDescription)
    writer.name("cart_quantum")
    intAdapter.toJson(writer, value_.cartQuantum)
    writer.name("cart_price")
    doubleAdapter.toJson(writer, value_.cartPrice)
    writer.endObject()
  }
}
