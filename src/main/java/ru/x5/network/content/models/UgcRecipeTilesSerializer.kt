/*
 * Serializes a page of recipe tiles: three integer counters and a recipes list. Decoding reads
 * each recipe one by one, so a single bad tile is dropped and does not fail the whole page.
 * Encoding writes all four fields in descriptor order. Both directions rely on the same element
 * indices, 0 to 3, set by the descriptor.
 */
package ru.x5.network.content.models

import androidx.annotation.Keep

import content.models.UgcRecipeTiles

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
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
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray

@Keep
object UgcRecipeTilesSerializer : KSerializer<UgcRecipeTiles> {
    /**
     * The order of the elements sets the indices that deserialize matches in its when and that
     * serialize passes in. If you reorder them, change both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("UgcRecipeTiles") {
        element("total_count", PrimitiveSerialDescriptor("total_count", PrimitiveKind.INT))
        element("page", PrimitiveSerialDescriptor("page", PrimitiveKind.INT))
        element("max_per_page", PrimitiveSerialDescriptor("max_per_page", PrimitiveKind.INT))
        element("recipes", ListSerializer(UgcRecipeTile.serializer()).descriptor)
    }

    override fun deserialize(decoder: Decoder): UgcRecipeTiles {
        return decoder.decodeStructure(descriptor) {
            // Counters missing from the input stay at 0. A missing recipes key leaves recipes
            // null, not an empty list.
            var totalCount = 0
            var page = 0
            var maxPerPage = 0
            var recipes: List<UgcRecipeTile>? = null

            while (true) {
                // Fields can arrive in any order, and the loop runs until DECODE_DONE. If a key
                // appears twice, the last value wins.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> totalCount = decodeIntElement(descriptor, index)
                    1 -> page = decodeIntElement(descriptor, index)
                    2 -> maxPerPage = decodeIntElement(descriptor, index)
                    3 -> {
                        // Each recipe is decoded on its own; recipes that fail to decode are skipped
                        val jsonDecoder = decoder as JsonDecoder
                        val recipesElement = jsonDecoder.decodeJsonElement()
                        // JSON null, as serialize writes for null items, leaves recipes null. Throws
                        // if recipes is any other non-array. This exception is not caught below.
                        if (recipesElement is JsonNull) {
                            recipes = null
                            continue
                        }
                        // For example, an array of three recipes where the second has no title
                        // gives a list of the other two. An empty array gives an empty list, not
                        // null.
                        recipes = recipesElement.jsonArray
                            .mapNotNull { recipeElement ->
                                try {
                                    // Decoding with the decoder's own Json instance gives each
                                    // tile the same configuration as the outer document.
                                    jsonDecoder.json.decodeFromJsonElement(UgcRecipeTile.serializer(), recipeElement)
                                } catch (e: SerializationException) {
                                    null
                                }
                            }
                    }

                    else -> throw SerializationException("Unknown index $index")
                }
            }

            // The result is always built, even when every recipe was dropped or the recipes key
            // never appeared.
            UgcRecipeTiles(
                totalCount = totalCount,
                page = page,
                maxPerPage = maxPerPage,
                items = recipes
            )
        }
    }

    override fun serialize(encoder: Encoder, value: UgcRecipeTiles) {
        encoder.encodeStructure(descriptor) {
            // The counters are encoded as plain Int values, matching the decodeIntElement reads in
            // deserialize.
            encodeSerializableElement(descriptor, 0, Int.serializer(), value.totalCount)
            encodeSerializableElement(descriptor, 1, Int.serializer(), value.page)
            encodeSerializableElement(descriptor, 2, Int.serializer(), value.maxPerPage)
            // Items may be null here. On the way back in, deserialize turns both a JSON null and a
            // missing recipes key into null items.
            encodeNullableSerializableElement(
                descriptor,
                3,
                ListSerializer(UgcRecipeTile.serializer()),
                value.items
            )
        }
    }
}
