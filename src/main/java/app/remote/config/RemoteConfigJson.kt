/*
 * Converts config JSON text to ConfigDTO and back with a new lenient Json per call that writes
 * defaults and skips unknown keys. When decoding fails, the input and error message go to
 * TokenListener.onToken, and ConfigDTO() is returned instead.
 */
package app.remote.config

import app.analytics2.TokenListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private fun configureRemoteJson(json: JsonBuilder) {
    json.encodeDefaults = true
    json.ignoreUnknownKeys = true
    json.isLenient = true
}

private fun configureDefaultJson(json: JsonBuilder) {
    json.encodeDefaults = true
    json.ignoreUnknownKeys = true
    json.isLenient = true
}

/** Разбор конфигурации из строки JSON; при ошибке она пишется в лог и возвращается конфигурация по умолчанию. */
fun String.decodeConfig(): ConfigDTO = runCatching {
    Json { configureRemoteJson(this) }.decodeFromString(ConfigDTO.serializer(), this)
}.onFailure { throwable ->
    val tokenListener = object : KoinComponent {
        // Resolved from Koin only on the failure path, so a successful decode never touches the
        // container.
        val instance: TokenListener = get()
    }.instance
    val message = throwable.message.orEmpty()
    tokenListener.onToken("Json: $this \n  Throwable: $message")
}.getOrDefault(ConfigDTO())

fun ConfigDTO.encodeConfig(): String = Json {
    configureDefaultJson(this)
}.encodeToString(ConfigDTO.serializer(), this)
