/*
 * Holds an immutable snapshot of an article screen's state, implementing MviState and bundling
 * loading and error flags, article content, comments, favorites, rating, ads and table-of-contents
 * data. Because every field is a val, any change means building a new instance, for example with
 * copy.
 */
package app.article2

import advertiser.AdvertisersInfoHolder
import app.ads.AdConfig
import app.article.ContentType
import app.article.ImageCover
import app.article.VideoCover
import app.article.MaterialTag
import app.article3.TableOfContentsItem
import comment.Comment
import app.author.UserProfile
import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import kotlinx.collections.immutable.ImmutableList
import ru.fendatra.rating_material.models.Rating
import app.readmore.ReadMoreState
import app.ui4.MviState
import markup.Markup

/**
 * A new instance starts out loading, with no error, empty lists, comments enabled, ads shown and
 * age confirmation requested. Only advertisementParams, articleId, currentUserId and
 * shouldShowProgressBar have no default, so currentUserId must be passed even when null.
 */
data class ArticleState(
    val advertisementParams: AdConfig,
    val blocked: Boolean = false,
    val loading: Boolean = true,
    val error: AppError? = null,
    val articleId: Int,
    val title: String? = null,
    val optionalTitle: String? = null,
    val publicationDate: String? = null,
    val imageCover: ImageCover? = null,
    val caption: Markup? = null,
    val subtitle: Markup? = null,
    val author: UserProfile? = null,
    val content: Markup? = null,
    val tags: ImmutableList<MaterialTag> = persistentListOf(),
    val url: String? = null,
    val isFavorite: Boolean = false,
    val isFavoriteIntent: Boolean = false,
    val rating: Rating = Rating(),
    val readMoreState: ReadMoreState = ReadMoreState(),
    val blockCommentError: Boolean = false,
    val isCommentsEnabled: Boolean = true,
    val totalComments: Int = 0,
    val totalFavorite: Int = 0,
    val totalFavoriteIntent: Int = 0,
    val materialAdvertiserState: AdvertisersInfoHolder? = null,
    val isSuccess: Boolean = false,
    val videoCover: VideoCover? = null,
    val isRegistrationBlockEnabled: Boolean = false,
    val comments: ImmutableList<Comment> = persistentListOf(),
    val commentToRemove: Int? = null,
    val hasCommentsError: Boolean = false,
    val isShowAds: Boolean = true,
    val shouldRequestAgeConfirmation: Boolean = true,
    val currentUserId: Int?,
    val showTableOfContents: Boolean = false,
    val tableOfContents: ImmutableList<TableOfContentsItem> = persistentListOf(),
    val shouldShowTooltip: Boolean = false,
    val shouldShowProgressBar: Boolean
) : MviState {
    // Always returns ARTICLE whatever the fields hold, including videoCover. As a function rather
    // than a constructor property, it stays out of equals, copy and toString.
    fun getType(): ContentType {
        return ContentType.ARTICLE
    }
}
