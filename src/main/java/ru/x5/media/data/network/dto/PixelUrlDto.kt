/*
 * Serializable pixel URL with optional priority; absent keys decode as null.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class PixelUrlDto(
    val url: String? = null,
    val priority: Int? = null
)
