/*
 * Turns remote config values into JSON strings and back, using the given kotlinx serializer and a
 * shared Json setup.
 */
package ru.x5.media.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * JSON-сериализатор remote config. Подходит для `@Serializable`-классов.
 */
public class JsonRemoteConfigSerializer<T>(
    private val serializer: KSerializer<T>,
    private val json: Json = defaultJson,
) : RemoteConfigSerializer<T> {
    override fun encode(value: T): String {
        return json.encodeToString(serializer, value)
    }

    override fun decode(encoded: String): T {
        return json.decodeFromString(serializer, encoded)
    }

    public companion object {
        /**
         * Дефолтный конфигурированный `Json` для remote config.
         */
        public val defaultJson: Json = Json {
            // Unknown keys are skipped instead of making decoding fail.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding, and missing nullable fields decode as
            // null.
            explicitNulls = false
            // Properties equal to their defaults are still written.
            encodeDefaults = true
        }
    }
}
