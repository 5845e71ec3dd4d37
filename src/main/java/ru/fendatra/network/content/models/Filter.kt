/*
 * Defines the Filter record decoded from JSON objects with id, title and url_part keys. Its nested
 * serializer turns a list of filters back into a JSON array string.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.Buffer
import java.io.IOException

@JsonClass(generateAdapter = true)
data class Filter(
    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "url_part")
    val urlPart: String,
) {

    object FilterListSerializer {
        fun List<Filter>.toJson(): String {
            val type =
                Types.newParameterizedType(List::class.java, Filter::class.java)
            val moshi = Moshi.Builder().build()
            val adapter: JsonAdapter<List<Filter>> = moshi.adapter(type)
            val buffer = Buffer()
            try {
                adapter.toJson(JsonWriter.of(buffer), this)
            } catch (e: IOException) {
                throw AssertionError(e)
            }
            return buffer.readUtf8()
        }
    }
}
