package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Модель статьи
 *
 * @property id идентификатор статьи
 * @property source источник
 * @property sourceUrl ссылка на источник
 * @property urlPart часть ссылки на статью
 * @property mainTitle основной заголовок статьи
 * @property optionalTitle опциональный заголовок
 * @property subtitle подзаголовок статьи
 * @property snippet отрывок с текстом статьи
 * @property content контент статьи
 * @property createdAt дата и время создания статьи
 * @property updatedAt дата и время изменения статьи
 * @property author автор статьи
 * @property cover обложка статьи
 * @property products товары статьи
 * @property tags список тегов статьи
 * @property publishedAt дата и время публикации статьи
 */
@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "id") val id: Int,
    @Json(name = "source") val source: String?,
    @Json(name = "source_url") val sourceUrl: String?,
    @Json(name = "url_part") val urlPart: String?,
    @Json(name = "main_title") val mainTitle: String,
    @Json(name = "optional_title") val optionalTitle: String?,
    @Json(name = "subtitle") val subtitle: NetworkMarkup,
    @Json(name = "snippet") val snippet: String?,
    @Json(name = "content") val content: NetworkMarkup?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "author") val author: Author,
    @Json(name = "cover") val cover: CoverDTO,
    @Json(name = "products") val products: List<RefProduct>,
    @Json(name = "tags") val tags: List<TagCloudItem>,
    @Json(name = "published_at") val publishedAt: String,
)
