/*
 * Moshi adapter for VprokOrderProducts that maps the Kotlin list property to the JSON key items
 * and the region to region_id. The list is decoded by an adapter that Moshi builds for
 * List<VprokOrderProduct>, which uses the element adapter for each entry. items must be present
 * and non-null, while region_id may be absent or null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VprokOrderProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VprokOrderProducts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "region_id")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves a list adapter that
   * decodes each entry as a VprokOrderProduct.
   */
  private val vprokOrderProductsAdapter: JsonAdapter<List<VprokOrderProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VprokOrderProduct::class.java),
      emptySet(), "vprokOrderProducts")

  /**
   * The boxed Long type is used so that a JSON null decodes to null instead of failing as a
   * primitive long would.
   */
  private val regionIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "regionId")

  override fun toString(): String = "GeneratedJsonAdapter(VprokOrderProducts)"

  override fun fromJson(reader: JsonReader): VprokOrderProducts {
    var vprokOrderProducts: List<VprokOrderProduct>? = null
    var regionId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vprokOrderProducts = vprokOrderProductsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vprokOrderProducts", "items", reader)
        // There is no null check here, so an explicit null and an absent key both leave regionId
        // null.
        1 -> regionId = regionIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VprokOrderProducts(
        vprokOrderProducts = vprokOrderProducts ?: throw Util.missingProperty("vprokOrderProducts",
            "items", reader),
        regionId = regionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: VprokOrderProducts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    vprokOrderProductsAdapter.toJson(writer, value_.vprokOrderProducts)
    // A null regionId still goes through the adapter; the writer's serializeNulls setting decides
    // whether the key is written as null or dropped.
    writer.name("region_id")
    regionIdAdapter.toJson(writer, value_.regionId)
    writer.endObject()
  }
}
