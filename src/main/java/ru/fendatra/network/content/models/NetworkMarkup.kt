/*
 * Describes one node of a markup tree. Only type and version are required, children nests further
 * nodes recursively, and every other field defaults to null when absent.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkMarkup(
    val type: String,
    val version: Int,
    val children: List<NetworkMarkup>? = null,
    val bold: Boolean? = null,
    val italic: Boolean? = null,
    val highlight: Boolean? = null,
    val content: String? = null,
    val level: Int? = null,
    val href: String? = null,
    @Json(name = "author_id") val authorId: Int? = null,
    val style: String? = null,
    val src: String? = null,
    val alt: String? = null,
    val material: FoodruEmbedMaterial? = null,
    val provider: String? = null,
    val description: String? = null
)
