/*
 * Base for serializers that rewrite the JSON tree around a wrapped serializer. Decoding reads a
 * whole JSON element, passes it through transformDeserialized, then decodes it with the wrapped
 * serializer using the same Json instance. Encoding builds the tree, passes it through
 * transformSerialized and writes it. Both entry points are final, so subclasses change behaviour
 * only through the two hooks, which by default return the element unchanged.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import json.tree.ElementTreeEncoder
import jsonutil.ContextUtils
import serializers.ElementSerializer

abstract class TransformingSerializer<T : Any>(serializer: ElementSerializer<T>) :
    KSerializer<T> {

    private val serializer: KSerializer<T> = serializer

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    final override fun deserialize(decoder: Decoder): T {
        val jsonDecoder = ContextUtils.asJsonDecoder(decoder)
        val element = transformDeserialized(jsonDecoder.decodeJsonElement())
        return jsonDecoder.json.decodeFromJsonElement(serializer, element)
    }

    final override fun serialize(encoder: Encoder, value: T) {
        val jsonEncoder = ContextUtils.asJsonEncoder(encoder)
        val json = jsonEncoder.json
        // Encodes the value into a JSON tree and captures the produced element
        lateinit var result: JsonElement
        ElementTreeEncoder(json, { result = it }, 1).encodeSerializableValue(serializer, value)
        // result is set by the encoder's callback. If the callback never ran, reading it here
        // would throw UninitializedPropertyAccessException.
        jsonEncoder.encodeJsonElement(transformSerialized(result))
    }

    open fun transformDeserialized(element: JsonElement): JsonElement = element

    open fun transformSerialized(element: JsonElement): JsonElement = element
}
