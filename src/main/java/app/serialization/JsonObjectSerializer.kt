/*
 * Reads and writes a JsonObject as a map from String keys to values handled by
 * StringKeySerializer. Decoding builds the map and then wraps it in a JsonObject. Encoding passes
 * the object straight to the map serializer, because JsonObject is itself a Map.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import jsonutil.ContextUtils

object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptors

    override fun deserialize(decoder: Decoder): JsonObject {
        ContextUtils.asJsonDecoder(decoder)
        return JsonObject(MapSerializer(String.serializer(), StringKeySerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        ContextUtils.asJsonEncoder(encoder)
        MapSerializer(String.serializer(), StringKeySerializer).serialize(encoder, value)
    }
}
