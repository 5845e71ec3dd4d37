/*
 * Serializer for JsonPrimitive. On input it relies on the decoder's own JSON element parsing, and
 * on output it handles null separately from other primitives.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import json.tree.JsonExceptions
import jsonutil.ContextUtils
import tags.IntTagSet
import descriptorutil.DescriptorBuilders

object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = DescriptorBuilders.buildDescriptor(
        "kotlinx.serialization.json.JsonPrimitive",
        IntTagSet.TAG_I,
        emptyArray()
    )

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val result = ContextUtils.asJsonDecoder(decoder).decodeJsonElement()
        // Any other element, such as an object or array, fails with a decoding exception naming
        // the class that was found.
        if (result !is JsonPrimitive) throw JsonExceptions.createDecodingException(-1, result.toString(), "Unexpected JSON element, expected JsonPrimitive, had ${result::class}")
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        ContextUtils.asJsonEncoder(encoder)
        if (value is JsonNull) {
            // JsonNull goes through EndlessFeedAnalytics.
            encoder.encodeSerializableValue(EndlessFeedAnalytics, JsonNull)
        } else {
            // Non-null primitives must also be PriceUtils instances, or this cast throws
            // ClassCastException.
            encoder.encodeSerializableValue(PrimitiveValueSerializer, value as PriceUtils)
        }
    }
}
