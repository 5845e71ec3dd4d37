package ru.fendatra.network.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] для сериализации и десериализации списка магазинов
 *
 * Инструмент разбора JSON, для формирования списка магазинов [stores] из структуры [Stores].
 * @property options JSON-селектор для удобной работы с JsonReader.kt
 * @property storesAdapter Адаптер для списка [Store]
 */
internal class StoresJsonAdapter(moshi: Moshi) : JsonAdapter<Stores>() {
  /**
   * The index of each key here is the branch number matched in fromJson; keep them aligned if keys
   * are added.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stores")

  private val storesAdapter: JsonAdapter<List<Store>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Store::class.java), emptySet(),
      "stores"
      )

  override fun fromJson(reader: JsonReader): Stores {
    var stores: List<Store>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here, while an absent key fails only after endObject. A
          // repeated key keeps the last list.
          stores = storesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("stores", "stores", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next hasNext and selectName calls would
          // start on it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Stores(
        stores ?: throw Util.missingProperty("stores", "stores",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Stores?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stores")
    storesAdapter.toJson(writer, value_.stores)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Stores)"

}
