/*
 * Serializable width and height; missing keys decode as zero, never null.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class SizeDto(
    val width: Int = 0,
    val height: Int = 0
)
