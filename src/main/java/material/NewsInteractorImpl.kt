/*
 * Builds and updates news screen state from several network services. loadNews assembles a fresh
 * NewsState from the article, its favorite status, the first comments page and optional marketing
 * info. switchFavorite toggles the favorite on the server and then mirrors it in local storage.
 * refreshComments requests a further comments page. loadNews and switchFavorite return a new
 * NewsState built from the input rather than changing it. The article fetch is unguarded, while
 * the favorite, comments and marketing lookups fall back to defaults on failure.
 */
package material

import advertiser.AdvertiserInfo
import advertiser.AdvertisersInfoHolder
import app.article.ContentType
import app.article.ImageCover
import app.article.MaterialTag
import app.article.VideoCover
import app.article.model.NewsMaterial
import app.converter.NetworkCoverMapper
import app.core3.formatDate
import app.core3.parseIsoDateTime
import app.mapper.NodeBlockMapper
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.network.api.NewsService
import app.network4.PageState
import app.preferences.StateHolder
import app.comments.repository.CommentsRepository
import content.models.Material
import content.models.MarketingInfoDTO
import content.models.MaterialFavoriteStatus
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

internal class NewsInteractorImpl(
    private val foodContentNewsApi: NewsService,
    private val foodContentFavoritesApi: FavoriteService,
    private val marketingApi: AdvDescriptionApi,
    private val foodRuUrl: String,
    private val commentsRepository: CommentsRepository,
    private val userPreferencesManager: StateHolder,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
) : NewsInteractor {

    /**
     * runCatching turns any API or use case exception into a failed Result. The server call runs
     * first, so the local use case is reached only after it returns.
     */
    override suspend fun switchFavorite(news: NewsState) = runCatching {
        val isFavoriteStatus = if (!news.isFavorite) {
            foodContentFavoritesApi.addFavorite(Material(news.newsId, "news")).also {
                // Mirrors the addition locally; a missing title, image url or page url becomes an
                // empty string.
                addFavoriteUseCase.invoke(
                    NewsMaterial(
                        news.newsId,
                        null,
                        news.title.orEmpty(),
                        news.subtitle,
                        news.imageCover?.url.orEmpty(),
                        news.url.orEmpty(),
                        news.optionalTitle,
                        false,
                        emptyList(),
                    )
                )
            }
        } else {
            foodContentFavoritesApi.deleteFavorite("news", news.newsId).also {
                removeFavoriteUseCase.invoke(news.newsId)
            }
        }

        // Both the actual and the intent fields take the server response, so any pending intent
        // resets to the confirmed state; a null addedByUser reads as not favorite.
        news.copy(
            isFavorite = isFavoriteStatus.addedByUser ?: false,
            isFavoriteIntent = isFavoriteStatus.addedByUser ?: false,
            totalFavorite = isFavoriteStatus.favorites,
            totalFavoriteIntent = isFavoriteStatus.favorites,
        )
    }

    override suspend fun loadNews(news: NewsState): NewsState {
        // Not wrapped, so a failure here propagates out of loadNews.
        val newsDTO = foodContentNewsApi.newsById(news.newsId)
        // If the favorite status lookup fails, it degrades to a zero count and not favorite.
        val newsStat = runCatching { foodContentFavoritesApi.getFavoriteChange("news", news.newsId) }.getOrElse {
            MaterialFavoriteStatus(0, false)
        }
        var isEnableCommentsError = false
        // Comments load only when enabled, as the first page of 10. A failure sets
        // hasCommentsError and leaves an empty list. Disabled comments give the same empty
        // PageState without the flag.
        val pageState = if (news.isCommentsEnabled) {
            try {
                commentsRepository.loadComments(
                    "news",
                    news.newsId,
                    nextPage = 1,
                    maxPerPage = 10,
                )
            } catch (e: Exception) {
                isEnableCommentsError = true
                PageState()
            }
        } else {
            PageState()
        }
        // A null isMarketing counts as false. A failed lookup yields an empty MarketingInfoDTO, so
        // an advertiser holder is still built, whereas non-marketing news gets null.
        val marketingInfoDto = if (newsDTO.isMarketing == true) {
            runCatching {
                marketingApi.getAdvDescriptionByContent(news.newsId, ContentType.NEWS.value)
            }.getOrElse {
                MarketingInfoDTO()
            }
        } else {
            null
        }

        // For id 42 this is foodRuUrl followed by "news/42"; the same url is passed to the block
        // mapper for subtitle and content.
        val url = "${foodRuUrl}news/${news.newsId}"
        // Only advertisementParams and isRegistrationBlockEnabled carry over from the input;
        // everything else is rebuilt, blocked is cleared and isSuccess is set.
        return NewsState(
            advertisementParams = news.advertisementParams,
            blocked = false,
            newsId = news.newsId,
            imageCover = NetworkCoverMapper(newsDTO.cover),
            publicationDate = newsDTO.publishedAt.parseIsoDateTime().formatDate(),
            title = newsDTO.mainTitle,
            optionalTitle = newsDTO.optionalTitle,
            subtitle = NodeBlockMapper.map(newsDTO.subtitle, newsDTO.contentImages, url),
            content = newsDTO.content?.let { NodeBlockMapper.map(it, newsDTO.contentImages, url) },
            url = url,
            isFavorite = newsStat.addedByUser ?: false,
            isFavoriteIntent = newsStat.addedByUser ?: false,
            comments = pageState.entities.toPersistentList(),
            isShowAds = newsDTO.showAds,
            tags = newsDTO.tags.map { MaterialTag(it.id, it.title) }.toPersistentList(),
            materialAdvertiserState = marketingInfoDto?.run {
                // Both flags are true only when items is non-null and empty, and null items give
                // false. Only items with a tokenText become advertisers.
                AdvertisersInfoHolder(
                    isAuthorized = items?.isEmpty() ?: false,
                    isPremium = items?.isEmpty() ?: false,
                    advertisersInfo = items?.filter { it.tokenText != null }
                        ?.map { AdvertiserInfo(it.tokenText, it.materialText, it.menuText) }
                        ?.toPersistentList() ?: persistentListOf()
                )
            },
            totalComments = pageState.totalCount,
            totalFavorite = newsStat.favorites,
            totalFavoriteIntent = newsStat.favorites,
            isSuccess = true,
            videoCover = newsDTO.videoCover?.let { videoCoverDto ->
                videoCoverDto.videoUrl?.let { VideoCover(videoId = videoCoverDto.videoId, videoUrl = it) }
            },
            isRegistrationBlockEnabled = news.isRegistrationBlockEnabled,
            hasCommentsError = isEnableCommentsError,
            shouldRequestAgeConfirmation = newsDTO.isAdult && !userPreferencesManager.isAgeConfirmed(),
        )
    }

    /**
     * Requests the given page with the same page size of 10 as the initial load.
     */
    override suspend fun refreshComments(news: NewsState, page: Int) {
        commentsRepository.loadComments(ContentType.NEWS.value, news.newsId, page, 10)
    }

}
