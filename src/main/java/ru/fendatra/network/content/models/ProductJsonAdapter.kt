/*
 * Converts Product to and from JSON with Moshi's streaming reader and writer. The constructor
 * fetches one delegate adapter per distinct property type from the given Moshi, and both
 * directions reuse them. fromJson gathers each key into a nullable local and builds Product only
 * after the object closes, so required fields are checked once all keys have been seen. toJson
 * writes all twenty keys in a fixed order.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson (url_part is 5, tags is 19). A key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "proteins", "fats",
      "carbs", "calories", "url_part", "title", "subtitle", "snippet", "content", "glycemic_index",
      "allergen", "adult", "exotic", "cover", "created_at", "updated_at", "parent", "children",
      "tags")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * One Double adapter serves proteins, fats, carbs and calories. The field name passed is only
   * that of the first of them.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "proteins")

  /**
   * Shared by the nullable url_part and snippet. titleAdapter below has the same String type, but
   * callers null-check its results for the required string fields.
   */
  private val urlPartAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "urlPart")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val subtitleAdapter: JsonAdapter<NetworkMarkup> =
      moshi.adapter(NetworkMarkup::class.java, emptySet(), "subtitle")

  private val contentAdapter: JsonAdapter<NetworkMarkup?> =
      moshi.adapter(NetworkMarkup::class.java, emptySet(), "content")

  /**
   * javaObjectType gives a boxed Integer, which can hold the null that an absent or null
   * glycemic_index leaves. The primitive int adapter used for id cannot.
   */
  private val glycemicIndexAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "glycemicIndex")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allergen")

  private val coverAdapter: JsonAdapter<CoverDTO?> =
      moshi.adapter(CoverDTO::class.java, emptySet(), "cover")

  private val parentAdapter: JsonAdapter<RefProduct?> =
      moshi.adapter(RefProduct::class.java, emptySet(), "parent")

  /**
   * Types.newParameterizedType builds List<RefProduct>, so Moshi supplies a list adapter that
   * decodes each element with the RefProduct adapter; tagsAdapter does the same for TagCloudItem.
   */
  private val childrenAdapter: JsonAdapter<List<RefProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RefProduct::class.java),
      emptySet(), "children")

  private val tagsAdapter: JsonAdapter<List<TagCloudItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagCloudItem::class.java),
      emptySet(), "tags")

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. An optional field
   * ends up null whether its key was absent or held JSON null.
   */
  override fun fromJson(reader: JsonReader): Product {
    // A null local means the key has not been seen yet. The constructor call below turns that into
    // a missing-property error for required fields.
    var id: Int? = null
    var proteins: Double? = null
    var fats: Double? = null
    var carbs: Double? = null
    var calories: Double? = null
    var urlPart: String? = null
    var title: String? = null
    var subtitle: NetworkMarkup? = null
    var snippet: String? = null
    var content: NetworkMarkup? = null
    var glycemicIndex: Int? = null
    var allergen: Boolean? = null
    var adult: Boolean? = null
    var exotic: Boolean? = null
    var cover: CoverDTO? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var parent: RefProduct? = null
    var children: List<RefProduct>? = null
    var tags: List<TagCloudItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required field, a null from the delegate adapter raises unexpectedNull, which
        // names both the Kotlin property and the JSON key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> proteins = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proteins",
            "proteins", reader)
        2 -> fats = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fats", "fats",
            reader)
        3 -> carbs = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carbs", "carbs",
            reader)
        4 -> calories = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calories",
            "calories", reader)
        // Optional fields keep whatever the adapter returns, null included.
        5 -> urlPart = urlPartAdapter.fromJson(reader)
        6 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> subtitle = subtitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        8 -> snippet = urlPartAdapter.fromJson(reader)
        9 -> content = contentAdapter.fromJson(reader)
        10 -> glycemicIndex = glycemicIndexAdapter.fromJson(reader)
        11 -> allergen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allergen",
            "allergen", reader)
        12 -> adult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adult", "adult",
            reader)
        13 -> exotic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exotic",
            "exotic", reader)
        14 -> cover = coverAdapter.fromJson(reader)
        // Timestamps stay raw strings. Errors name the Kotlin property createdAt beside the JSON
        // key created_at.
        15 -> createdAt = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        16 -> updatedAt = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        17 -> parent = parentAdapter.fromJson(reader)
        18 -> children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
            "children", reader)
        19 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, however deeply nested, so the next hasNext starts
          // at the following key.
          reader.skipValue()
        }
      }
    }
    // endObject runs before any required-field check, so a missing key is reported only after the
    // whole object has been read.
    reader.endObject()
    // Arguments are evaluated in the order written, so the first missing required field in this
    // list is the one reported. For example, {"id":1} fails on proteins.
    return Product(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        proteins = proteins ?: throw Util.missingProperty("proteins", "proteins", reader),
        fats = fats ?: throw Util.missingProperty("fats", "fats", reader),
        carbs = carbs ?: throw Util.missingProperty("carbs", "carbs", reader),
        calories = calories ?: throw Util.missingProperty("calories", "calories", reader),
        urlPart = urlPart,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        snippet = snippet,
        content = content,
        glycemicIndex = glycemicIndex,
        allergen = allergen ?: throw Util.missingProperty("allergen", "allergen", reader),
        adult = adult ?: throw Util.missingProperty("adult", "adult", reader),
        exotic = exotic ?: throw Util.missingProperty("exotic", "exotic", reader),
        cover = cover,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        parent = parent,
        children = children ?: throw Util.missingProperty("children", "children", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  /**
   * Every key is written, including optional ones whose value is null. Whether such a null appears
   * in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("proteins")
    doubleAdapter.toJson(writer, value_.proteins)
    writer.name("fats")
    doubleAdapter.toJson(writer, value_.fats)
    writer.name("carbs")
    doubleAdapter.toJson(writer, value_.carbs)
    writer.name("calories")
    doubleAdapter.toJson(writer, value_.calories)
    writer.name("url_part")
    urlPartAdapter.toJson(writer, value_.urlPart)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_.subtitle)
    writer.name("snippet")
    urlPartAdapter.toJson(writer, value_.snippet)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("glycemic_index")
    glycemicIndexAdapter.toJson(writer, value_.glycemicIndex)
    writer.name("allergen")
    booleanAdapter.toJson(writer, value_.allergen)
    writer.name("adult")
    booleanAdapter.toJson(writer, value_.adult)
    writer.name("exotic")
    booleanAdapter.toJson(writer, value_.exotic)
    writer.name("cover")
    coverAdapter.toJson(writer, value_.cover)
    writer.name("created_at")
    titleAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    titleAdapter.toJson(writer, value_.updatedAt)
    writer.name("parent")
    parentAdapter.toJson(writer, value_.parent)
    writer.name("children")
    childrenAdapter.toJson(writer, value_.children)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * The capacity of 35 covers the 29 characters of "GeneratedJsonAdapter(Product)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Product").append(')') }
}
