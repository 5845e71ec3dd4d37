/*
 * Reads and writes OrderProductInCartResponse as a JSON object with one key, params. The contents
 * of params go to the Params adapter that the Moshi instance supplies. Reading ignores every other
 * key and fails if params is null or absent. Writing emits only params.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderProductInCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderProductInCartResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val paramsAdapter: JsonAdapter<Params> =
        moshi.adapter(Params::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): OrderProductInCartResponse {
        var params: Params? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> params = this.paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absence check runs after endObject, so an input like {"other":1} is read to its end
        // before missingProperty is thrown.
        return OrderProductInCartResponse(params = params ?: throw Util.missingProperty("params", "params", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OrderProductInCartResponse?) {
        // A null top-level value is rejected. Callers that need null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString() =
        buildString(52) {
            append("GeneratedJsonAdapter(")
            append("OrderProductInCartResponse")
            append(')')
        }
}
