/*
 * Turns remote config strings into typed values: getValue fetches the raw string for a key from
 * ConfigRepository and decodes it as JSON, returning null if no string exists or if any exception
 * is thrown, which is logged.
 */
package app.menu

import android.util.Log
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Reads remote config values from Varioqub
 */
class ConfigReader(
    private val repository: ConfigRepository
) {

    private val json = Json {
        configureJson(this)
    }

    fun <T> getValue(key: String, serializer: KSerializer<T>): T? {
        return try {
            val rawValue = repository.readValue(key) ?: return null
            json.decodeFromString(serializer, rawValue)
        } catch (e: Exception) {
            Log.e("SylanexConfig", "Ошибка чтения $key: ${e.message}")
            null
        }
    }

    inline fun <reified T> getValue(key: String): T? = getValue(key, serializer<T>())

    companion object {
        private fun configureJson(builder: JsonBuilder) {
            // Extra JSON fields without a matching property are skipped rather than failing the
            // decode.
            builder.ignoreUnknownKeys = true
        }
    }
}
