package app.article2

import advertiser.AdvertiserInfo
import advertiser.AdvertisersInfoHolder
import app.ads.TipType
import app.api.ArticleApi
import app.article.ContentType
import app.article.MaterialTag
import app.article.model.ArticleMaterial
import app.article3.buildTableOfContents
import app.author.toAuthorDto
import app.author.toUserProfile
import app.comments.repository.CommentsRepository
import app.converter.NetworkCoverMapper
import app.converter.VideoCoverMapper
import app.core3.formatDate
import app.core3.parseIsoDateTime
import app.mapper.NodeBlockMapper
import app.materials3.materialUrl
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.network4.PageState
import app.preferences.StateHolder
import app.tooltip.TooltipPreferences
import comment.Comment
import content.models.MarketingInfoDTO
import content.models.Material
import content.models.MaterialFavoriteStatus
import currentuser.CurrentUserRepository
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import markup.Markup

/**
 * The article screen's data source (ArticleModuleKt builds it with these arguments in this order):
 * the same work as the news and recipe interactors (NewsInteractorImpl, RecipeInteractorImpl) for
 * an article. load fetches the article with its favourite status, first comments page and
 * advertiser info; refresh switches the favourite and takes the server's answer; update removes a
 * comment.
 */
internal class ArticleDataSourceImpl(
    private val articleApi: ArticleApi,
    private val marketingApi: AdvDescriptionApi,
    private val favoritesApi: FavoriteService,
    private val foodRuUrl: String,
    private val commentsRepository: CommentsRepository,
    private val userPreferencesManager: StateHolder,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val tooltipManager: TooltipPreferences,
) : ArticleDataSource {

    override suspend fun load(articleState: ArticleState): ArticleState {
        val id = articleState.articleId
        val article = articleApi.articleById(id)
        // A failed favourite lookup falls back to no favourites and not added by the user.
        val favoriteStatus = runCatching { favoritesApi.getFavoriteChange(ContentType.ARTICLE.value, id) }
            .getOrDefault(MaterialFavoriteStatus(0, false))
        // Comments are fetched only when enabled (first page, ten items). A failed fetch gives an
        // empty page and sets hasCommentsError.
        var hasCommentsError = false
        val comments: PageState<Comment> = if (articleState.isCommentsEnabled) {
            try {
                commentsRepository.loadComments(ContentType.ARTICLE.value, id, 1, 10)
            } catch (e: Exception) {
                hasCommentsError = true
                PageState()
            }
        } else {
            PageState()
        }
        // Advertiser info only for marketing articles; a failed request gives an empty DTO.
        val marketingInfo = if (article.isMarketing == true) {
            runCatching { marketingApi.getAdvDescriptionByContent(id, ContentType.ARTICLE.value) }
                .getOrDefault(MarketingInfoDTO())
        } else {
            null
        }
        val currentUserId = currentUserRepository.getProfile().getOrNull()?.id
        val url = materialUrl(id, ContentType.ARTICLE, foodRuUrl)
        val content = article.content?.let { NodeBlockMapper.map(it, article.contentImages, url) }
        val isFavorite = favoriteStatus.addedByUser ?: false

        return articleState.copy(
            blocked = article.isAuthorBlocked,
            title = article.mainTitle,
            optionalTitle = article.optionalTitle,
            publicationDate = article.publishedAt?.parseIsoDateTime()?.formatDate(),
            imageCover = article.cover?.let(NetworkCoverMapper),
            subtitle = article.subtitle?.let { NodeBlockMapper.map(it, article.contentImages, url) },
            author = article.author?.toUserProfile(),
            content = content,
            tags = article.tags.map { MaterialTag(it.id, it.title) }.toPersistentList(),
            url = url,
            isFavorite = isFavorite,
            isFavoriteIntent = isFavorite,
            totalFavorite = favoriteStatus.favorites,
            totalFavoriteIntent = favoriteStatus.favorites,
            totalComments = comments.totalCount,
            comments = comments.entities.toPersistentList(),
            hasCommentsError = hasCommentsError,
            materialAdvertiserState = marketingInfo?.let { dto ->
                val items = dto.items
                AdvertisersInfoHolder(
                    items?.isEmpty() ?: false,
                    items?.isEmpty() ?: false,
                    items?.filter { it.tokenText != null }
                        ?.map { AdvertiserInfo(it.tokenText, it.materialText, it.menuText) }
                        ?.toPersistentList() ?: persistentListOf(),
                )
            },
            videoCover = article.videoCover?.let(VideoCoverMapper),
            isShowAds = article.showAds,
            shouldRequestAgeConfirmation = article.isAdult && !userPreferencesManager.isAgeConfirmed(),
            currentUserId = currentUserId,
            showTableOfContents = article.showTableOfContents,
            tableOfContents = (content as? Markup.MarkupDocument)?.let(::buildTableOfContents)
                .orEmpty().toPersistentList(),
            shouldShowTooltip = tooltipManager.shouldShow(TipType.MATERIAL),
        )
    }

    /**
     * Switches the favourite: removes it when the article is a favourite, adds it otherwise. The
     * local favourites change only after the server call returned; both flags and both counters
     * take the server's answer.
     */
    override suspend fun refresh(articleState: ArticleState): ArticleState {
        val id = articleState.articleId
        val status = if (articleState.isFavorite) {
            favoritesApi.deleteFavorite(ContentType.ARTICLE.value, id).also { removeFavoriteUseCase(id) }
        } else {
            favoritesApi.addFavorite(Material(id, ContentType.ARTICLE.value)).also {
                addFavoriteUseCase(
                    ArticleMaterial(
                        id = id,
                        author = articleState.author?.toAuthorDto(),
                        title = articleState.title.orEmpty(),
                        subtitle = articleState.subtitle,
                        coverUrl = articleState.imageCover?.url,
                        urlPart = articleState.url,
                        optionalTitle = articleState.optionalTitle,
                        isMarketing = false,
                        breadcrumbs = emptyList(),
                    )
                )
            }
        }
        val isFavorite = status.addedByUser ?: false
        return articleState.copy(
            isFavorite = isFavorite,
            isFavoriteIntent = isFavorite,
            totalFavorite = status.favorites,
            totalFavoriteIntent = status.favorites,
        )
    }

    /** Removes the comment with this id from the article's comments. */
    override suspend fun update(articleState: ArticleState, id: Int) {
        commentsRepository.removeComment(ContentType.ARTICLE.value, articleState.articleId, id)
    }
}
