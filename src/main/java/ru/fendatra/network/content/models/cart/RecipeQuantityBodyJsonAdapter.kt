/*
 * Reads and writes RecipeQuantityBody as a JSON object with integer fields "quantity" and
 * "recipe_id". One Int adapter from Moshi serves both fields. The order of names in the options
 * table decides which index each name produces in fromJson. On read, both fields are required, and
 * toJson writes them in a fixed order.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RecipeQuantityBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeQuantityBody>() {
  /**
   * Index 0 is "quantity" and index 1 is "recipe_id". Reordering these strings without changing
   * the matching when branches would swap the two values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "recipe_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "quantity")

  override fun fromJson(reader: JsonReader): RecipeQuantityBody {
    var quantity: Int? = null
    var recipeId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        1 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
            "recipe_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing-property error names the Kotlin property first and the JSON key second, so an
    // absent "recipe_id" is reported as recipeId.
    return RecipeQuantityBody(
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecipeQuantityBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("recipe_id")
    intAdapter.toJson(writer, value.recipeId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecipeQuantityBody").append(')')
  }
}
