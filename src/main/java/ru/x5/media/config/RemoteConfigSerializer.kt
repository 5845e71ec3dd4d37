/*
 * Builds a JSON config serializer for a reified type by looking the type up in the default Json's
 * serializers module.
 */
package ru.x5.media.config

import kotlinx.serialization.serializer

/**
 * `reified`-обёртка для построения [JsonRemoteConfigSerializer] через `serializer<T>()`.
 */
public inline fun <reified T> jsonRemoteConfigSerializer(): JsonRemoteConfigSerializer<T> {
    val json = JsonRemoteConfigSerializer.defaultJson
    return JsonRemoteConfigSerializer(json.serializersModule.serializer<T>(), json)
}
