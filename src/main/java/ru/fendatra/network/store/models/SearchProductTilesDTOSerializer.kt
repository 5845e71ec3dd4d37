/*
 * Hand-written kotlinx serializer for one page of search results: a total count, the page number,
 * the page size and a list of product tiles. The descriptor fixes four elements in index order 0
 * to 3, and both deserialize and serialize rely on those indices. Decoding reads the three ints
 * directly but pulls the items as a raw JSON array and decodes each tile separately, so a tile
 * that fails to decode is dropped without failing the whole page. This means item decoding only
 * works with kotlinx JSON decoding.
 */
package ru.fendatra.network.store.models

import androidx.annotation.Keep
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import store.models.SearchProductTilesDTO
import ru.x5.network.store.models.StoreProductDTO as SearchProductTileDTO

@Keep
internal object SearchProductTilesDTOSerializer : KSerializer<SearchProductTilesDTO> {
    @OptIn(
        ExperimentalSerializationApi::class,
        kotlinx.serialization.InternalSerializationApi::class
    )
    /**
     * Element order here sets the indices matched by the when branches in deserialize and passed
     * to encodeSerializableElement in serialize, so reordering or inserting an element changes
     * both.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("SearchProductTilesDTO") {
            buildDescriptor(this)
        }

    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        builder.run {
            element(
                elementName = "total_count",
                descriptor = PrimitiveSerialDescriptor("total_count", PrimitiveKind.INT)
            )
            element(
                elementName = "page",
                descriptor = PrimitiveSerialDescriptor("page", PrimitiveKind.INT)
            )
            element(
                elementName = "max_per_page",
                descriptor = PrimitiveSerialDescriptor("max_per_page", PrimitiveKind.INT)
            )
            element(
                elementName = "items",
                descriptor = ListSerializer(SearchProductTileDTO.serializer()).descriptor
            )
        }
    }

    override fun deserialize(decoder: Decoder): SearchProductTilesDTO {
        return decoder.decodeStructure(descriptor) {
            // Absent ints stay 0 and absent items become an empty list, so an input of {} decodes
            // to a page with 0 everywhere and no tiles.
            var totalCount = 0
            var page = 0
            var maxPerPage = 0
            var items: List<SearchProductTileDTO>? = null

            while (true) {
                // The descriptor indexes decodeElementIndex, so a JSON key such as "max_per_page"
                // arrives here as 2.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }

                    0 -> {
                        totalCount = decodeIntElement(descriptor, elementIndex)
                    }

                    1 -> {
                        page = decodeIntElement(descriptor, elementIndex)
                    }

                    2 -> {
                        maxPerPage = decodeIntElement(descriptor, elementIndex)
                    }

                    3 -> {
                        // Any Decoder that is not a JsonDecoder fails this cast with
                        // ClassCastException once the items key is reached.
                        val jsonDecoder = decoder as JsonDecoder
                        // The whole value is read as a JsonElement, and jsonArray throws
                        // IllegalArgumentException if items is not an array, for example an object
                        // or null.
                        val jsonArray = jsonDecoder.decodeJsonElement().jsonArray
                        // Items that fail to decode are skipped
                        items = jsonArray.mapNotNull { jsonElement ->
                            try {
                                // Each element is decoded with the same Json instance and its
                                // settings; with an array of three tiles where the second lacks a
                                // required field, items ends up holding the first and third.
                                jsonDecoder.json.decodeFromJsonElement(
                                    SearchProductTileDTO.serializer(),
                                    jsonElement
                                )
                            } catch (e: SerializationException) {
                                null
                            }
                        }
                    }

                    else -> {
                        // Only indices 0 to 3 exist in the descriptor, so this branch covers any
                        // index the decoder returns outside them.
                        throw SerializationException("Unknown index $elementIndex")
                    }
                }
            }
            // A missing items key leaves items null, which becomes an empty list here.
            SearchProductTilesDTO(
                items = items ?: emptyList(),
                totalCount = totalCount,
                page = page,
                maxPerPage = maxPerPage
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SearchProductTilesDTO) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, Int.serializer(), value.totalCount)
            encodeSerializableElement(descriptor, 1, Int.serializer(), value.page)
            encodeSerializableElement(descriptor, 2, Int.serializer(), value.maxPerPage)
            // Items are written through the nullable path with a plain list serializer, in the
            // same slot 3 that deserialize reads.
            encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                serializer = ListSerializer(SearchProductTileDTO.serializer()),
                value = value.items,
            )
        }
    }
}
