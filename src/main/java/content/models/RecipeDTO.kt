/*
 * Carries one recipe's full network data: identity and URLs, cooking times and levels, nutrition
 * values, author profile, media covers, ingredient blocks, three step lists, tags, breadcrumbs and
 * display flags. Timestamps stay as unparsed strings, and nullable fields mark parts a recipe may
 * lack.
 */
package content.models

import kotlinx.serialization.Serializable
import profile.UserProfileResponse

/**
 * Encoding and decoding go through RecipeSerializer, not the plugin-generated serializer, so JSON
 * keys and shapes follow that class. No field has a default, so every constructor argument must be
 * supplied.
 */
@Serializable(with = RecipeSerializer::class)
data class RecipeDTO(
    val id: Int,
    val sourceUrl: String?,
    val urlPart: String?,
    val title: String,
    val subtitle: NetworkMarkup,
    val snippet: String?,
    val totalCookingTime: Int,
    val activeCookingTime: Int,
    val difficultyLevel: Int,
    val spiceLevel: Int,
    val measure: String,
    val measureCount: Int,
    val moreHealthy: NetworkMarkup?,
    val moreVaried: NetworkMarkup?,
    val videoUrl: String?,
    val videoDescription: String?,
    val proteins: Double,
    val fats: Double,
    val carbs: Double,
    val calories: Double,
    val createdAt: String,
    val updatedAt: String,
    val author: UserProfileResponse,
    val cover: ImageCoverDTO?,
    val mainIngredientsBlock: IngredientsBlockDTO?,
    val optionalIngredientsBlocks: List<IngredientsBlockDTO>,
    val allergens: String?,
    val preparation: List<RecipeStep>,
    val cooking: List<RecipeStep>,
    val impression: List<RecipeStep>,
    val tags: List<TagDTO>,
    val kitchenType: String?,
    val publishedAt: String,
    val breadcrumbs: List<Breadcrumb>,
    val isMarketing: Boolean?,
    val videoCover: VideoCoverDTO?,
    val showAds: Boolean,
    val isAdult: Boolean,
    val isAuthorBlocked: Boolean
)
