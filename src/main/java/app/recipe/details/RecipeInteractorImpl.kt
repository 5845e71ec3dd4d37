/*
 * Loads and updates the state of a recipe screen. loadRecipe works on the IO dispatcher: it
 * fetches the recipe and its favorite status concurrently while comments load in between. It then
 * combines them with ad info, cart membership, the current user id and a tooltip flag through
 * RecipeMapper, and finally refreshes the shopping list through a loader built from the same API,
 * auth state and dispatcher. switchFavourite flips the favorite on the server, mirrors the change
 * in local use cases and reports failure as a Result.
 */
package app.recipe.details

import app.api.ArticleApi
import app.article.ContentType
import app.article.model.RecipeMaterial
import app.author.toAuthorDto
import app.comments.repository.CommentsRepository
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.network.api.ShoppingListApi
import comment.Comment
import app.network4.PageState
import app.storecart2.StoreCartRepository
import app.toggle.ToggleState
import app.tooltip.TooltipPreferences
import app.ads.TipType
import app.converter.RecipeMapper
import app.core3.isTrue
import currentuser.CurrentUserRepository
import content.models.MarketingInfoDTO
import content.models.Material
import content.models.MaterialFavoriteStatus
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class RecipeInteractorImpl(
    private val materialsApi: ArticleApi,
    private val foodContentFavoritesApi: FavoriteService,
    private val foodContentShoppingListApi: ShoppingListApi,
    private val marketingApi: AdvDescriptionApi,
    private val foodRuUrl: String,
    private val authStore: ToggleState,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val commentsRepository: CommentsRepository,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val tooltipManager: TooltipPreferences,
) : RecipeMviHandler {
    /**
     * Created once per interactor and given the same dispatcher, so shopping list loading runs on
     * the same pool as loadRecipe.
     */
    private val shoppingListLoader =
        ShoppingListInteractorImpl(foodContentShoppingListApi, authStore, ioDispatcher)

    /**
     * Uses only the recipe id from state, passing it with the recipe content type and the given
     * page to commentsRepository.removeComment.
     */
    override suspend fun handleAction(state: RecipeState, commentPage: Int) {
        commentsRepository.removeComment(
            ContentType.RECIPE.value,
            state.recipeInfo.id,
            commentPage
        )
    }

    override suspend fun loadRecipe(state: RecipeState, storeCart: StoreCartRepository): RecipeState =
        withContext(ioDispatcher) {
            // An exception from recipeById cancels the sibling favorite request and propagates out
            // of loadRecipe, since nothing here catches it.
            coroutineScope {
                val id = state.recipeInfo.id
                val shoppingListState = state.userInteraction.shoppingListState
                val recipeDeferred = async { materialsApi.recipeById(id) }
                val favouriteStatus = async {
                    // On failure this falls back to zero favorites and not added, so the recipe
                    // still loads and simply shows as not favorited.
                    runCatching { foodContentFavoritesApi.getFavoriteChange("recipe", id) }
                        .getOrDefault(MaterialFavoriteStatus(0, false))
                }
                var comments: PageState<Comment> = PageState()
                var isCommentsError = false

                // Comments load while both async requests are running, and only the first page of
                // 10 is requested. When comments are disabled, the list stays an empty PageState
                // and the error flag stays false.
                if (state.uiState.isCommentsEnabled) {
                    try {
                        comments = commentsRepository.loadComments("recipe", id, 1, 10)
                    } catch (e: Exception) {
                        isCommentsError = true
                    }
                }

                val recipe = recipeDeferred.await()
                val adInfo =
                    if (recipe.isMarketing == true) {
                        runCatching { marketingApi.getAdvDescriptionByContent(id, ContentType.RECIPE.value) }
                            .getOrDefault(MarketingInfoDTO())
                    } else {
                        null
                    }

                // Reads only the cart's current snapshot; later cart changes do not update this
                // flag.
                val isInCart = storeCart.isRecipeExistsInCart(id)
                // Whether the recipe carries one of the two specially handled tags
                val hasSpecialTag = recipe.tags.any { it.id == 45597 || it.id == 194735 }
                // A failed profile lookup gives a null id instead of failing the whole load.
                val currentUserId = currentUserRepository.getProfile().getOrNull()?.id

                val recipeState = RecipeMapper.map(
                    recipeDto = recipe,
                    advInfo = adInfo,
                    isBlocked = recipe.isAuthorBlocked,
                    isFavorite = favouriteStatus.await().addedByUser.isTrue(),
                    comments = comments.entities,
                    shareBaseUrl = foodRuUrl,
                    isInCart = isInCart,
                    hasSpecialTag = hasSpecialTag,
                    commentCount = comments.totalCount,
                    favouriteCount = favouriteStatus.await().favorites,
                    state = state,
                    isCommentsError = isCommentsError,
                    currentUserId = currentUserId,
                    isBlockProposalsRecentlyViewed = tooltipManager.shouldShow(TipType.MATERIAL),
                )
                // Overrides whatever the mapper set for blocked with the author flag from the
                // fetched recipe.
                val uiState = recipeState.uiState.copy(blocked = recipe.isAuthorBlocked)
                val userInteraction = recipeState.userInteraction

                // The sync starts from the shopping list state passed in, not the mapper's output,
                // and its result replaces the mapper's value.
                val updatedShoppingList = syncShoppingList(shoppingListState, id)
                recipeState.copy(
                    uiState = uiState,
                    userInteraction = userInteraction.copy(shoppingListState = updatedShoppingList)
                )
            }
        }

    /**
     * Any thrown error becomes Result.failure. Because the local use cases run in also after the
     * server call, a use case failure is reported even though the server has already changed.
     */
    override suspend fun switchFavourite(state: RecipeState): Result<RecipeState> = runCatching {
        withContext(ioDispatcher) {
            // The current isFavorite value picks the direction. Null fields of the recipe are
            // stored as empty strings in the local copy.
            val updatedFavoriteStatus = if (state.uiState.isFavorite) {
                foodContentFavoritesApi.deleteFavorite("recipe", state.recipeInfo.id)
                    .also { removeFavoriteUseCase(state.recipeInfo.id) }
            } else {
                foodContentFavoritesApi.addFavorite(
                    material = Material(
                        materialId = state.recipeInfo.id,
                        materialType = "recipe"
                    )
                ).also {
                    addFavoriteUseCase(
                        RecipeMaterial(
                            id = state.recipeInfo.id, title = state.recipeInfo.title ?: "", cookingTime = state.preparation.summary?.total ?: "",
                            author = state.recipeInfo.author?.toAuthorDto(),
                            subtitle = state.recipeInfo.subtitle,
                            coverUrl = state.recipeInfo.imageCover?.url ?: "",
                            urlPart = state.recipeInfo.url ?: "",
                            isMarketing = false,
                            breadcrumbs = emptyList(),
                            isVideo = false,
                            videoUrl = state.preparation.videoUrl ?: "",
                        )
                    )
                }
            }

            // Actual and intended favorite fields are both set from the server response, so they
            // agree after a successful toggle.
            state.copy(uiState = state.uiState.copy(
                isFavorite = updatedFavoriteStatus.addedByUser.isTrue(),
                isFavoriteIntent = updatedFavoriteStatus.addedByUser.isTrue(),
                totalFavorite = updatedFavoriteStatus.favorites,
                totalFavoriteIntent = updatedFavoriteStatus.favorites
            ))
        }
    }

    suspend fun syncShoppingList(
        shoppingListState: ShoppingListState,
        id: Int
    ): ShoppingListState = shoppingListLoader.loadShoppingListState(shoppingListState, id)

    private fun StoreCartRepository.isRecipeExistsInCart(id: Int): Boolean {
        // Returns false when the cart value or its items are null. Otherwise it is true if any
        // cart item lists a recipe with this id.
        return this.cartFlow().value?.items?.values.orEmpty().any { it.recipes.orEmpty().any { it.id == id } }
    }
}
