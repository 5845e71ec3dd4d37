/*
 * Holds one product as decoded from JSON: nutrition values, text and markup, three flags, raw
 * timestamp strings, and links to a parent, children and tags. Each @Json name maps a snake_case
 * key to a property, and @JsonClass has Moshi use ProductJsonAdapter.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nullable types mark the keys that may be absent or null. Every non-null property, including both
 * lists, must be present or decoding throws.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id")
    val id: Int,
    @Json(name = "proteins")
    val proteins: Double,
    @Json(name = "fats")
    val fats: Double,
    @Json(name = "carbs")
    val carbs: Double,
    @Json(name = "calories")
    val calories: Double,
    @Json(name = "url_part")
    val urlPart: String?,
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: NetworkMarkup,
    @Json(name = "snippet")
    val snippet: String?,
    @Json(name = "content")
    val content: NetworkMarkup?,
    @Json(name = "glycemic_index")
    val glycemicIndex: Int?,
    @Json(name = "allergen")
    val allergen: Boolean,
    @Json(name = "adult")
    val adult: Boolean,
    @Json(name = "exotic")
    val exotic: Boolean,
    @Json(name = "cover")
    val cover: CoverDTO?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String,
    @Json(name = "parent")
    val parent: RefProduct?,
    @Json(name = "children")
    val children: List<RefProduct>,
    @Json(name = "tags")
    val tags: List<TagCloudItem>
)
