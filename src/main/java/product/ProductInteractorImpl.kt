/*
 * Supplies the product screen with network, comment and favorite data, producing a new
 * ProductState for each load. loadProduct calls the favorites, product, marketing and comments
 * endpoints one after another and builds a fresh state from their results. switchFavorite and
 * loadComments act on an existing state. Of the network calls in loadProduct, only the product
 * fetch is unguarded; the favorite, marketing and comment calls fall back to defaults when they
 * fail. Favorite toggling calls the server first and then updates the local favorites store
 * through the add and remove use cases.
 */
package product

import advertiser.AdvertiserInfo
import advertiser.AdvertisersInfoHolder
import app.article.ContentType
import app.article.MaterialTag
import app.article.model.ProductMaterial
import app.mapper.ImageCoverMapper
import app.mapper.NodeBlockMapper
import app.mapper.NutritionMapper
import app.mapper.RefProductMapper
import app.mapper.VideoCoverMapper
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.network.api.ProductService
import app.network4.NetworkType
import app.network4.PageState
import app.preferences.StateHolder
import comments.CommentsRepository
import content.models.Material
import content.models.MaterialFavoriteStatus
import content.models.MarketingInfoDTO
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlin.coroutines.cancellation.CancellationException

class ProductInteractorImpl(
    private val foodContentApi: ProductService,
    private val foodContentFavoritesApi: FavoriteService,
    private val marketingApi: AdvDescriptionApi,
    private val foodRuUrl: String,
    private val commentsRepository: CommentsRepository,
    private val userPreferencesManager: StateHolder,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase
) : ProductInteractor {

    /**
     * Sends the opposite of the current isFavorite to the server, then mirrors the change locally.
     * If the server call throws, the local use case is skipped and the exception, other than
     * cancellation, comes back as Result.failure.
     */
    override suspend fun switchFavorite(intent: ProductState): Result<ProductState> {
        return try {
            val newState = when {
                !intent.isFavorite -> {
                    // Adding happens when the state is not yet favorite; the response supplies the
                    // new flag and count used below.
                    val response = foodContentFavoritesApi.addFavorite(
                        Material(id = intent.productId, type = "product")
                    )
                    // The local record is built only from fields the state holds. A missing title
                    // or image becomes an empty string, and type, the adult flag and tags are
                    // fixed defaults.
                    addFavoriteUseCase(
                        ProductMaterial(
                            id = intent.productId,
                            title = intent.title.orEmpty(),
                            subtitle = intent.subtitle,
                            type = null,
                            imageCover = intent.imageCover?.url.orEmpty(),
                            cover = intent.url.orEmpty(),
                            isAdult = false,
                            tags = emptyList(),
                        )
                    )
                    response
                }

                else -> {
                    val response = foodContentFavoritesApi.deleteFavorite("product", intent.productId)
                    removeFavoriteUseCase(intent.productId)
                    response
                }
            }

            // A null addedByUser in the response is read as not favorite.
            val totalFavorite =
                newState.addedByUser ?: false

            Result.success(
                intent.copy(
                    isFavorite = totalFavorite,
                    totalFavorite = totalFavorite,
                    totalFavoriteIntent = newState.favorites,
                    totalComments = newState.favorites,
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so that catching Throwable below does not swallow coroutine cancellation.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun loadProduct(intent: ProductState): ProductState {
        // Any failure here falls back to zero favorites and not added, so the product still loads;
        // runCatching catches cancellation too.
        val favoriteState = runCatching {
            foodContentFavoritesApi.getFavoriteChange("product", intent.productId)
        }.getOrDefault(MaterialFavoriteStatus(0, false))

        // Not guarded: a failure here propagates out of loadProduct, and no state is returned.
        var productDTO = foodContentApi.productById(intent.productId)

        // Marketing info is requested only when the product is flagged as marketing, and null
        // counts as not flagged. A failed request gives an empty MarketingInfoDTO rather than
        // null, so advertiserState is still built.
        val marketingAdvInfo = if (productDTO.isMarketing == true) {
            runCatching {
                marketingApi.getAdvDescriptionByContent(intent.productId, NetworkType.PRODUCT.value)
            }.getOrDefault(MarketingInfoDTO())
        } else null

        // No separator is inserted, so foodRuUrl must already end with a slash. The same URL is
        // passed to the text mappers and stored as the state's url.
        val baseUrl = "${foodRuUrl}products/${intent.productId}"
        var contentError = false

        // With comments disabled, the empty PageState is used and contentLoadingError stays false;
        // only a thrown load sets the flag.
        val comments = if (intent.isCommentsEnabled) {
            try {
                commentsRepository.loadCommentsPreview(
                    "product", intent.productId, 1, 10
                )
            } catch (e: Exception) {
                contentError = true
                PageState()
            }
        } else PageState()

        return ProductState(
            isLoading = false,
            productId = productDTO.id,
            imageCover = ImageCoverMapper.map(productDTO.cover),
            title = productDTO.title,
            subtitle = NodeBlockMapper.map(productDTO.subtitle, productDTO.contentImages, baseUrl),
            nutrition = NutritionMapper.map(productDTO),
            glycemicIndex = productDTO.glycemicIndex,
            isAllergen = productDTO.isAllergen,
            text = productDTO.content?.let {
                NodeBlockMapper.map(
                    it,
                    productDTO.contentImages,
                    baseUrl
                )
            },
            parentProduct = productDTO.parent?.let { RefProductMapper.map(it) },
            childrenProducts = productDTO.children.map(RefProductMapper),
            url = baseUrl,
            isFavorite = favoriteState.addedByUser ?: false,
            totalFavorite = favoriteState.addedByUser ?: false,
            totalFavoriteIntent = favoriteState.favorites,
            totalComments = favoriteState.favorites,
            overallComments = comments.totalCount,
            advertisementParams = intent.advertisementParams,
            tags = productDTO.tags.map { MaterialTag(it.id, it.title) }.toPersistentList(),
            isCommentsEnabled = intent.isCommentsEnabled,
            advertiserState = if (marketingAdvInfo != null) {
                // isLoading and clickUnlock are true only when items is a non-null empty list;
                // null items give false for both and an empty urls list.
                AdvertisersInfoHolder(
                    isLoading = marketingAdvInfo.items?.isEmpty() ?: false,
                    clickUnlock = marketingAdvInfo.items?.isEmpty() ?: false,
                    urls = marketingAdvInfo.items
                        ?.filter { it.tokenText != null }
                        ?.map {
                            // Entries with a null tokenText are dropped before mapping, so urls
                            // can be shorter than items.
                            AdvertiserInfo(
                                title = it.tokenText,
                                url = it.materialText,
                                advToken = it.menuText
                            )
                        }
                        ?.toPersistentList()
                        ?: persistentListOf()
                )
            } else null,
            videoCover = VideoCoverMapper.map(productDTO.videoCover),
            contentLoadingError = contentError,
            comments = comments.entities.toPersistentList(),
            isCommentsVisible = intent.isCommentsVisible,
            isContentLocked = productDTO.isAdult && !userPreferencesManager.isAgeConfirmed(),
        )
    }

    /**
     * Loads the requested comments page using the product id from the given state; nothing is
     * returned to the caller, and any exception propagates.
     */
    override suspend fun loadComments(state: ProductState, page: Int) {
        commentsRepository.loadCommentsPage(
            ContentType.PRODUCT.value, state.productId, page
        )
    }
}
