/*
 * Pairs a pixel URL with an integer priority, zero by default.
 */
package ru.x5.media.domain.model

public data class PixelRef(
    val url: String,
    val priority: Int = 0
) {
    override fun toString(): String = "PixelRef(url='$url', priority=$priority)"
}
