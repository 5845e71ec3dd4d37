/*
 * Maps ShoppingCart to and from a ten-field JSON object. fromJson stores each field in a nullable
 * local while it reads names in any order. It then builds the cart, so required fields are checked
 * only after the whole object has been read. Five adapters come from Moshi, one for each distinct
 * field type, and toJson writes the field names in a fixed order.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ShoppingCartJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingCart>() {
  /**
   * The position of each name here is the index matched in fromJson's when. Adding or reordering
   * keys means changing those branches at the same time.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "foodrusid", "lat", "lon",
      "city_id", "store_type", "items", "created_at", "updated_at", "deleted_at")

  /**
   * Shared by id, foodrusid, createdAt and updatedAt, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType requests the boxed Double, so a JSON null can decode to null. The same adapter
   * serves both lat and lon.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "lat")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "cityId")

  /**
   * Shared by storeType and deletedAt, which both accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "storeType")

  /**
   * newParameterizedType builds the List<CartRecipe> type at runtime, because a class literal
   * cannot carry the element type.
   */
  private val listOfCartRecipeAdapter: JsonAdapter<List<CartRecipe>> =
      moshi.adapter<List<CartRecipe>>(Types.newParameterizedType(List::class.java,
      CartRecipe::class.java), emptySet(), "items")

  /**
   * An absent key leaves its local null. For optional fields this gives the same result as an
   * explicit JSON null.
   */
  override fun fromJson(reader: JsonReader): ShoppingCart {
    var id: String? = null
    var foodrusid: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var cityId: Int? = null
    var storeType: String? = null
    var items: List<CartRecipe>? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var deletedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once. For example, "created_at": null
        // fails and is reported as createdAt.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> foodrusid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foodrusid",
            "foodrusid", reader)
        // Optional fields store whatever the adapter returns. A repeated key with null therefore
        // overwrites an earlier value.
        2 -> lat = nullableDoubleAdapter.fromJson(reader)
        3 -> lon = nullableDoubleAdapter.fromJson(reader)
        4 -> cityId = nullableIntAdapter.fromJson(reader)
        5 -> storeType = nullableStringAdapter.fromJson(reader)
        6 -> items = listOfCartRecipeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        9 -> deletedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only here, after endObject, and in argument order. For
    // example, if both id and items are absent, the error names id.
    return ShoppingCart(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        foodrusid = foodrusid ?: throw Util.missingProperty("foodrusid", "foodrusid", reader),
        lat = lat,
        lon = lon,
        cityId = cityId,
        storeType = storeType,
        items = items ?: throw Util.missingProperty("items", "items", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        deletedAt = deletedAt
    )
  }

  override fun toJson(writer: JsonWriter, value: ShoppingCart?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("foodrusid")
    stringAdapter.toJson(writer, value.foodrusid)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value.lon)
    writer.name("city_id")
    nullableIntAdapter.toJson(writer, value.cityId)
    writer.name("store_type")
    nullableStringAdapter.toJson(writer, value.storeType)
    writer.name("items")
    listOfCartRecipeAdapter.toJson(writer, value.items)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("deleted_at")
    nullableStringAdapter.toJson(writer, value.deletedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ShoppingCart").append(')') }
}
