/*
 * Describes one recipe as the server sends it in JSON. Moshi turns it into a single immutable
 * value with nested author, cover, ingredient, step and tag objects. No logic runs here, so
 * parsing depends only on the key names and nullability declared below.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.fendatra.network.content.models.TagCloudItem as Tag

/**
 * With generateAdapter set, Moshi generates the adapter at compile time instead of using
 * reflection. If a key such as "title" or "cooking" is absent or null, parsing fails, because its
 * property is non-nullable and has no default. Nullable ones like "cover" simply become null.
 * Timestamps such as created_at stay raw strings, and tags are read as TagCloudItem under the
 * local name Tag.
 */
@JsonClass(generateAdapter = true)
data class Recipe(
    @Json(name = "id") val id: Int,
    @Json(name = "source") val source: String?,
    @Json(name = "source_url") val sourceUrl: String?,
    @Json(name = "url_part") val urlPart: String?,

    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: NetworkMarkup,
    @Json(name = "snippet") val snippet: String?,

    @Json(name = "total_cooking_time") val totalCookingTime: Int,
    @Json(name = "active_cooking_time") val activeCookingTime: Int,
    @Json(name = "difficulty_level") val difficultyLevel: Int,
    @Json(name = "spice_level") val spiceLevel: Int,

    @Json(name = "main_ingredient_title") val mainIngredientTitle: String,
    @Json(name = "measure") val measure: String,
    @Json(name = "measure_count") val measureCount: Int,
    @Json(name = "optional_ingredient_title") val optionalIngredientTitle: String?,

    @Json(name = "more_healthy") val moreHealthy: NetworkMarkup?,
    @Json(name = "more_varied") val moreVaried: NetworkMarkup?,

    @Json(name = "video_url") val videoUrl: String?,
    @Json(name = "video_description") val videoDescription: String?,

    @Json(name = "proteins") val proteins: Double,
    @Json(name = "fats") val fats: Double,
    @Json(name = "carbs") val carbs: Double,
    @Json(name = "calories") val calories: Double,

    @Json(name = "created_at") val createdAt: String,
    @Json(name = "updated_at") val updatedAt: String,

    @Json(name = "author") val author: Author,
    @Json(name = "cover") val cover: CoverDTO?,
    @Json(name = "main_ingredients") val mainIngredients: List<Ingredient>,
    @Json(name = "optional_ingredients") val optionalIngredients: List<Ingredient>,
    @Json(name = "allergens") val allergens: String?,
    @Json(name = "preparation") val preparation: List<RecipeStep>,
    @Json(name = "cooking") val cooking: List<RecipeStep>,
    @Json(name = "impression") val impression: List<RecipeStep>,
    @Json(name = "tags") val tags: List<Tag>,
    @Json(name = "kitchen_type") val kitchenType: String?,
    @Json(name = "published_at") val publishedAt: String
)
