/*
 * Holds everything a video cover screen describes as one data-class value: load and error flags,
 * the material's identity and texts, its author, counters, rating and a paged list of other
 * videos; VideoCoverEventHandler reads it via store.state.value.
 */
package app.flow.callback

import app.article.ContentType
import app.article.model.Material
import app.error.AppError
import app.network4.PageState
import ru.fendatra.rating_material.models.Rating
import markup.Markup

/**
 * Only materialId and materialType lack defaults, so every state names its material; otherVideos
 * starts as a PageState limited to 15 items per page.
 */
data class VideoCoverState(
    val error : AppError? = null,
    val loading: Boolean = false,
    val isSuccess: Boolean = false,
    val materialId: Int,
    val materialType: ContentType,
    val title: String? = null,
    val optionalTitle: String? = null,
    val subtitle: Markup? = null,
    val author: Author? = null,
    val rating: Rating = Rating(),
    val isFavorite: Boolean = false,
    val isFavoriteIntent: Boolean = false,
    val totalComments: Int = 0,
    val totalFavorite: Int = 0,
    val totalFavoriteIntent: Int = 0,
    val videoCover: String? = null,
    val url: String? = null,
    val currentUserId: Int? = null,
    val isCommentsEnabled: Boolean = true,
    val blocked : Boolean = false,
    val otherVideos: PageState<Material> = PageState(maxPerPage = 15),
    val breadcrumbUrlPart: String? = null,
) {
    data class Author(
        val authorId: Int,
        val firstname: String?,
        val lastname: String?,
        val avatarUrl: String?,
        val isFollow: Boolean
    )
}
