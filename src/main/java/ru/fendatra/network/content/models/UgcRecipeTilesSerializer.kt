/*
 * Serializes a UgcRecipeTiles page, made of three int counters and a recipes list, with
 * kotlinx.serialization. Decoding accepts fields in any order, leaves missing ints at 0 and
 * missing recipes as null, and decodes recipes one by one so that a malformed recipe is dropped
 * rather than failing the whole page. Encoding writes all four fields in descriptor order. `@Keep`
 * stops code shrinking from removing or renaming the object.
 */
package ru.fendatra.network.content.models

import androidx.annotation.Keep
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
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonArray
import ugc.UgcRecipeTiles

@Keep
object UgcRecipeTilesSerializer : KSerializer<UgcRecipeTiles> {

    /**
     * Element order here fixes the indexes 0 to 3 that deserialize and serialize use, so the three
     * must change together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "UgcRecipeTiles",
        builderAction = { buildDescriptor(this) },
    )

    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        builder.apply {
            element("total_count", PrimitiveSerialDescriptor("total_count", PrimitiveKind.INT))
            element("page", PrimitiveSerialDescriptor("page", PrimitiveKind.INT))
            element("max_per_page", PrimitiveSerialDescriptor("max_per_page", PrimitiveKind.INT))
            element("recipes", ListSerializer(UgcRecipe.serializer()).descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): UgcRecipeTiles {
        val descriptor = this.descriptor
        // Every beginStructure is paired with the endStructure call after the loop.
        val composite = decoder.beginStructure(descriptor)

        // These defaults are returned for any field that is absent from the input.
        var total = 0
        var page = 0
        var maxPerPage = 0
        var recipes: MutableList<UgcRecipe>? = null

        // Indexes are read until DECODE_DONE, so key order does not matter and a repeated key
        // overwrites the earlier value.
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    total = composite.decodeIntElement(descriptor, index)
                }

                1 -> {
                    page = composite.decodeIntElement(descriptor, index)
                }

                2 -> {
                    maxPerPage = composite.decodeIntElement(descriptor, index)
                }

                3 -> {
                    // Recipes can only be decoded under the Json format; any other decoder makes
                    // this cast throw ClassCastException.
                    val jsonDecoder = decoder as JsonDecoder
                    // The whole recipes value is read as a tree so that each item can be decoded
                    // on its own.
                    val recipesElement = jsonDecoder.decodeJsonElement()
                    // An explicit null leaves recipes null, and `continue` moves on to the next
                    // element index.
                    if (recipesElement is JsonNull) {
                        recipes = null
                        continue
                    }
                    // `jsonArray` throws IllegalArgumentException if the value is neither null nor
                    // an array.
                    val jsonArray = recipesElement.jsonArray
                    val list = mutableListOf<UgcRecipe>()
                    // The list is assigned before it is filled, so an array whose items all fail
                    // yields an empty list rather than null; for example, [valid, broken, valid]
                    // gives two recipes.
                    recipes = list
                    // Recipes that fail to deserialize are skipped
                    jsonArray.forEach { jsonElement ->
                        val recipe = try {
                            jsonDecoder.json.decodeFromJsonElement(UgcRecipe.serializer(), jsonElement)
                        } catch (e: SerializationException) {
                            null
                        }
                        if (recipe != null) {
                            list.add(recipe)
                        }
                    }
                }

                CompositeDecoder.DECODE_DONE -> {
                    break
                }

                else -> throw SerializationException("Unknown index $index")
            }
        }

        composite.endStructure(descriptor)

        return UgcRecipeTiles(
            totalCount = total,
            page = page,
            maxPerPage = maxPerPage,
            recipes = recipes
        )
    }

    /**
     * The nullable element encoder lets a null recipes list be written instead of failing.
     */
    override fun serialize(encoder: Encoder, value: UgcRecipeTiles) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, Int.serializer(), value.totalCount)
            encodeSerializableElement(descriptor, 1, Int.serializer(), value.page)
            encodeSerializableElement(descriptor, 2, Int.serializer(), value.maxPerPage)
            encodeNullableSerializableElement(descriptor, 3, ListSerializer(UgcRecipe.serializer()), value.recipes)
        }.endStructure(descriptor)
    }
}
