/*
 * Holds one news item as decoded from JSON. Each property is bound to a snake_case key, and
 * nullability marks which keys may be null or absent.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up the class named NewsJsonAdapter and builds it with a
 * Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class News(
    @Json(name = "id")
    val id: Int,
    @Json(name = "source")
    val source: String?,
    @Json(name = "source_url")
    val sourceUrl: String?,
    @Json(name = "url_part")
    val urlPart: String?,
    @Json(name = "main_title")
    val mainTitle: String,
    @Json(name = "optional_title")
    val optionalTitle: String?,
    @Json(name = "subtitle")
    val subtitle: NetworkMarkup,
    @Json(name = "snippet")
    val snippet: String?,
    @Json(name = "content")
    val content: NetworkMarkup?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "updated_at")
    val updatedAt: String,
    @Json(name = "cover")
    val cover: CoverDTO,
    @Json(name = "products")
    val products: List<Product>,
    @Json(name = "published_at")
    val publishedAt: String,
)
