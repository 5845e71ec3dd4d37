/*
 * Converts RecipeShoppingProductsRequest to and from JSON; recipe_id is required and non-null,
 * while product_ids may be absent or null. fromJson records in a bit mask which defaulted
 * parameters arrived. It then calls either the ordinary constructor or Kotlin's default-arguments
 * constructor, which it looks up by reflection once and caches in constructorRef.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipeShoppingProductsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipeShoppingProductsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipe_id", "product_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "recipeId")

  /**
   * The element type is boxed Int to match List<Int?>, so null entries inside the list are kept.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "productIds")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; concurrent first
   * calls may each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RecipeShoppingProductsRequest>? = null

  public override fun fromJson(reader: JsonReader): RecipeShoppingProductsRequest {
    var recipeId: Int? = null
    var productIds: List<Int?>? = null
    // All bits start set, and each defaulted parameter found in the JSON clears its own bit; bit 1
    // (0x2) belongs to productIds, the second constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
            "recipe_id", reader)

        1 -> {
          // An explicit JSON null still counts as present: productIds stays null and the bit is
          // cleared.
          productIds = nullableListOfIntAdapter.fromJson(reader)
          // $mask is inverted.
          mask0 = mask0 and 0x00000002.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning product_ids was present. For example,
    // {"recipe_id":5} leaves mask0 at -1, so the reflective branch runs and the default for
    // productIds applies.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RecipeShoppingProductsRequest(
          recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
          productIds = productIds
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      val localConstructor: Constructor<RecipeShoppingProductsRequest> = this.constructorRef ?:
          RecipeShoppingProductsRequest::class.java.getDeclaredConstructor(Integer.TYPE,
          List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              this@RecipeShoppingProductsRequestJsonAdapter.constructorRef = this
          }
      return localConstructor.newInstance(
          recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
          productIds,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeShoppingProductsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipe_id")
    intAdapter.toJson(writer, value_.recipeId)
    writer.name("product_ids")
    nullableListOfIntAdapter.toJson(writer, value_.productIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RecipeShoppingProductsRequest").append(')') }
}
