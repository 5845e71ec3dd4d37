/*
 * Reads and writes the single required recipes array of CookNowRecipeTiles. Parsing each element
 * is handed to a list adapter. Unknown keys around the array are skipped, and the wrapper is built
 * only after the object closes.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CookNowRecipeTilesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookNowRecipeTiles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recipes")

  /**
   * The parameterized List type makes Moshi supply a collection adapter, which converts each
   * element with whichever adapter it resolves for CookNowRecipeTile.
   */
  private val recipesAdapter: JsonAdapter<List<CookNowRecipeTile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CookNowRecipeTile::class.java),
      emptySet(), "recipes")

  override fun fromJson(reader: JsonReader): CookNowRecipeTiles {
    var recipes: List<CookNowRecipeTile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recipes = recipesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipes",
            "recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array gives an empty list, while a missing recipes key throws, so callers never
    // receive a null list.
    return CookNowRecipeTiles(
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CookNowRecipeTiles?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipes")
    recipesAdapter.toJson(writer, value.recipes)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CookNowRecipeTiles").append(')') }
}
