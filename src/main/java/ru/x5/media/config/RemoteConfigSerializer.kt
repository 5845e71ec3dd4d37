package ru.x5.media.config

import kotlinx.serialization.serializer

/**
 * Сериализация конфигурационной модели в строку и обратно.
 * Абстракция над форматом.
 *
 * @param T конфигурационная модель.
 */
public interface RemoteConfigSerializer<T> {

    /**
     * Сериализовать конфигурацию в строку.
     *
     * @param value конфигурационная модель.
     * @return строковое представление.
     */
    public fun encode(value: T): String

    /**
     * Десериализовать конфигурацию из строки.
     *
     * @param encoded строковое представление.
     * @return конфигурационная модель.
     */
    public fun decode(encoded: String): T
}

/**
 * `reified`-обёртка для построения [JsonRemoteConfigSerializer] через `serializer<T>()`.
 */
public inline fun <reified T> jsonRemoteConfigSerializer(): JsonRemoteConfigSerializer<T> {
    // T must be reified because serializer<T>() needs the full type at the call site. The
    // serializer is looked up in the same Json that then encodes and decodes.
    val json = JsonRemoteConfigSerializer.defaultJson
    return JsonRemoteConfigSerializer(json.serializersModule.serializer<T>(), json)
}
