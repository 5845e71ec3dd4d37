/*
 * Serializable filter model whose companion converts between JSON text and filter lists using one
 * shared, lenient Json configuration.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class Filter(
    @SerialName("id") val id: Int,
    val title: String,
    @SerialName("url_part") val urlPart: String,
    @SerialName("is_marketing") val isMarketing: Boolean? = false
) {
    companion object {
        private val json = Json {
            // With defaults encoded, an isMarketing of false is written out rather than left out.
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
        }

        /**
         * A JSON literal null decodes to an empty list, while unknown keys are skipped and lenient
         * parsing accepts unquoted strings.
         */
        fun String.decodeList(): List<Filter> {
            return json.decodeFromString(ListSerializer(Filter.serializer()).nullable, this) ?: emptyList()
        }

        fun List<Filter>.encodeList(): String {
            return json.encodeToString(FilterListSerializer, this)
        }

        /**
         * Overrides neither transform, so it acts exactly like the plain list serializer.
         */
        object FilterListSerializer : JsonTransformingSerializer<List<Filter>>(ListSerializer(Filter.serializer()))
    }
}
