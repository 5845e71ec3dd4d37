/*
 * Converts UgcRecipeTile values to and from JSON objects with snake_case keys. Moshi supplies four
 * delegate adapters, and each is shared by every field of the same value type. fromJson reads keys
 * in any order into nullable locals and skips unknown keys. It then builds the tile, failing if a
 * required field was absent or explicitly null; coverPath, activeCookingTime and reason may be
 * missing or null. toJson always writes all nine keys in a fixed order, whatever keys the input
 * had.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UgcRecipeTileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UgcRecipeTile>() {
  /**
   * selectName returns a key's position in this list, and the when branches below depend on that
   * order; for example "status" yields 7, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url_part", "title",
      "cover_path", "total_cooking_time", "active_cooking_time", "difficulty_level", "status",
      "reason")

  /**
   * Shared by id, totalCookingTime and difficultyLevel; the elvis check at each read turns a JSON
   * null into an error.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the required strings urlPart, title and status.
   */
  private val urlPartAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urlPart")

  /**
   * Shared by coverPath and reason, which are stored as read with no null check.
   */
  private val coverPathAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "coverPath")

  /**
   * The boxed Int type lets a JSON null survive as a null activeCookingTime.
   */
  private val activeCookingTimeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activeCookingTime")

  /**
   * 44 is only the builder's starting capacity; the text produced is
   * GeneratedJsonAdapter(UgcRecipeTile).
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UgcRecipeTile").append(')') }

  public override fun fromJson(reader: JsonReader): UgcRecipeTile {
    // Each local stays null until its key is seen, so null after the loop means the key never
    // appeared; a repeated key overwrites the earlier value.
    var id: Int? = null
    var urlPart: String? = null
    var title: String? = null
    var coverPath: String? = null
    var totalCookingTime: Int? = null
    var activeCookingTime: Int? = null
    var difficultyLevel: Int? = null
    var status: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value, nested content included, leaves the reader
          // at the next key.
          reader.skipValue()
        }
        // unexpectedNull covers a key that is present with a JSON null, as opposed to
        // missingProperty below, which covers a key that never appeared.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> urlPart = urlPartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urlPart",
            "url_part", reader)
        2 -> title = urlPartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // A null cover_path and a missing one give the same result: coverPath is null.
        3 -> coverPath = coverPathAdapter.fromJson(reader)
        4 -> totalCookingTime = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCookingTime",
            "total_cooking_time", reader)
        5 -> activeCookingTime = activeCookingTimeAdapter.fromJson(reader)
        6 -> difficultyLevel = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficultyLevel",
            "difficulty_level", reader)
        7 -> status = urlPartAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        8 -> reason = coverPathAdapter.fromJson(reader)
      }
    }
    // The closing brace is consumed before the required-field checks run.
    reader.endObject()
    // Checks run in argument order, so with both id and title missing the error names id.
    return UgcRecipeTile(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        urlPart = urlPart ?: throw Util.missingProperty("urlPart", "url_part", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        coverPath = coverPath,
        totalCookingTime = totalCookingTime ?: throw Util.missingProperty("totalCookingTime",
            "total_cooking_time", reader),
        activeCookingTime = activeCookingTime,
        difficultyLevel = difficultyLevel ?: throw Util.missingProperty("difficultyLevel",
            "difficulty_level", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reason = reason,
    )
  }

  /**
   * A null tile is rejected; callers that need nulls must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UgcRecipeTile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("url_part")
    urlPartAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    urlPartAdapter.toJson(writer, value_.title)
    writer.name("cover_path")
    coverPathAdapter.toJson(writer, value_.coverPath)
    writer.name("total_cooking_time")
    idAdapter.toJson(writer, value_.totalCookingTime)
    writer.name("active_cooking_time")
    activeCookingTimeAdapter.toJson(writer, value_.activeCookingTime)
    writer.name("difficulty_level")
    idAdapter.toJson(writer, value_.difficultyLevel)
    writer.name("status")
    urlPartAdapter.toJson(writer, value_.status)
    writer.name("reason")
    coverPathAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
