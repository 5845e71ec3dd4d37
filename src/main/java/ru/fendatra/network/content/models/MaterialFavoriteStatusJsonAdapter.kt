/*
 * Converts MaterialFavoriteStatus to and from a JSON object with Moshi. fromJson requires
 * favorites as a non-null number but lets added_by_user be null or absent, skipping any other
 * keys; toJson writes both keys in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MaterialFavoriteStatusJsonAdapter(moshi: Moshi) : JsonAdapter<MaterialFavoriteStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("favorites", "added_by_user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "favorites")

  /**
   * The boxed Boolean type yields an adapter that reads a JSON null as null instead of failing,
   * matching the nullable addedByUser.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "addedByUser")

  override fun fromJson(reader: JsonReader): MaterialFavoriteStatus {
    var favorites: Int? = null
    var addedByUser: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> favorites = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("favorites", "favorites", reader)
        1 -> addedByUser = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of favorites is caught only here, since the loop checks only an explicit null, so
    // {"added_by_user":true} fails with missingProperty.
    return MaterialFavoriteStatus(
        favorites = favorites ?: throw Util.missingProperty("favorites", "favorites", reader),
        addedByUser = addedByUser
    )
  }

  /**
   * A null addedByUser is passed on as a JSON null, which JsonWriter omits along with its key
   * unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value_: MaterialFavoriteStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("favorites")
    intAdapter.toJson(writer, value_.favorites)
    writer.name("added_by_user")
    booleanAdapter.toJson(writer, value_.addedByUser)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MaterialFavoriteStatus)"
}
