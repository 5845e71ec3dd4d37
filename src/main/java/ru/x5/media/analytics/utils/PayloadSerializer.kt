package ru.x5.media.analytics.utils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Turns a queued event's payload JSON back into the object sent in a batch. Both steps throw on
 * malformed input; callers catch and skip such payloads.
 */
internal object PayloadSerializer {

    fun fromJsonString(json: String): JsonElement = Json.parseToJsonElement(json)

    fun toJsonObject(element: JsonElement): JsonObject = element.jsonObject
}
