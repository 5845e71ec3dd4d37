package app.flow.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsFacade
import app.analytics.events.AnalyticsElement
import app.analytics.events.FavoriteAction
import app.analytics.screen.AnalyticsScreen
import app.analytics.stage.RequestStage
import app.analytics2.ArticleType
import app.article.buildAnalyticsId
import app.article.materialAnalyticsId
import app.auth.AuthStore
import app.author.Author
import app.author.AuthorBlockingRepository
import app.author.ObserveAuthorBlockingUseCase
import app.author.UserAction
import app.author.withSource
import app.network4.PageState
import app.comment.CommentsRepository
import devtools.DevToolsRepository
import app.error.toErrorState
import favorites.AddFavoriteUseCase
import favorites.FavoritesRepository
import favorites.RemoveFavoriteUseCase
import app.feed.ArticleFeedItem
import app.feed.RecipeFeedItem
import app.feed.filter.FeedFilter
import app.feed.resetAuthorSubscriptions
import app.feed.withAuthorBlocked
import app.feed.withAuthorSubscription
import materials.MaterialsRepository
import materials.usecase.SearchProductsUseCase
import app.materials4.Rating
import app.navigation2.RouteAction
import app.profile.ToggleSubscriptionToAuthorUseCase
import app.profile.UserProfileRepository
import app.rating.RatingRepository
import app.screens.AnalyticsLocation
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.config.ConfigRepository
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import app.video.VideoMapper
import content.models.FavoriteRequest
import content.models.MaterialFavoriteStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCoverStore(
    initialState: VideoCoverState,
    videoCoverStateLogger: StateListener<VideoCoverState>,
    private val materialsRepository: MaterialsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val commentsRepository: CommentsRepository,
    private val ratingRepository: RatingRepository,
    private val loadEndlessPagesUseCase: SearchProductsUseCase,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val authStore: AuthStore,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val devToolsRepository: DevToolsRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    private val configRepository: ConfigRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analyticsFacade: AnalyticsFacade,
) : ViewModel() {

    val stateHolder = StateStore(
        initialState,
        { throwable -> onStoreError(throwable) },
        videoCoverStateLogger
    )

    /**
     * Used only for next-page loads.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        onNextPageError(throwable)
    }

    val events = SingleEventChannel<ScreenError>()
    private val favoritesFlow = MutableSharedFlow<VideoCoverState>(extraBufferCapacity = 1)
    private val authorSubscriptionFlow = MutableSharedFlow<Author>(extraBufferCapacity = 1)

    init {
        // Loading starts before the observers below are launched.
        loadMaterial()
        observeFavorites()
        observeAuthorBlockingEvents()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
        observeCurrentUser()
        observeRating()
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase { authorId, isBlocked ->
                stateHolder.update { state ->
                    val isSameAuthor = state.author?.id == authorId
                    // Feed items are updated for any author. The header changes only when the
                    // event is about the material's own author.
                    val isAuthorBlocked = if (isSameAuthor) isBlocked else state.isAuthorBlocked
                    val pageState = state.pageState.copy(
                        items = state.pageState.items.withAuthorBlocked(authorId, isBlocked)
                    )
                    // A blocked author can no longer be followed
                    val author = if (isSameAuthor && isBlocked) {
                        // Unblocking does not restore isSubscribed; only blocking clears it.
                        state.author?.copy(isSubscribed = false)
                    } else {
                        state.author
                    }
                    state.copy(
                        author = author,
                        isAuthorBlocked = isAuthorBlocked,
                        pageState = pageState,
                    )
                }
            }
        }
    }

    private fun observeCurrentUser() {
        viewModelScope.launch {
            // A null user clears currentUserId.
            currentUserRepository.currentUser.collect { user ->
                stateHolder.update { state -> state.copy(currentUserId = user?.id) }
            }
        }
    }

    private fun observeFavorites() {
        favoritesFlow.asSharedFlow()
            .onEach {
                switchFavorite()
                    .onSuccess {
                        trackFavoriteResponse()
                    }
                    .onFailure {
                        switchFavoriteFailure(it)
                    }
            }
            .launchIn(viewModelScope)
    }

    private fun observeRating() {
        viewModelScope.launch {
            ratingRepository.ratingUpdates.collect { update ->
                if (update != null &&
                    stateHolder.state.materialId == update.materialId
                ) {
                    stateHolder.update { state ->
                        state.copy(
                            rating = update.rating.copy(
                                isLoading = false,
                                isEnabled = state.rating.isEnabled,
                            )
                        )
                    }
                }
            }
        }
    }

    private fun observeSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(
            authorSubscriptionFlow,
            viewModelScope,
            { _, throwable, _ ->
                events.send(ScreenError.ExceptionError(throwable.toErrorState()))
            },
            { author -> trackAuthorSubscription(author) },
        )
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.subscriptionEvents.collect {
                when (it) {
                    // On logout every subscription flag is cleared, in the header and in the feed.
                    UserAction.Logout -> {
                        stateHolder.update { state ->
                            state.copy(
                                author = state.author?.copy(isSubscribed = false),
                                pageState = state.pageState.copy(
                                    items = state.pageState.items.resetAuthorSubscriptions()
                                ),
                            )
                        }
                    }
                    is UserAction.Subscribe -> {
                        stateHolder.update { state ->
                            val author = state.author
                            state.copy(
                                author = if (author != null && it.authorId == author.id) {
                                    author.copy(isSubscribed = it.isSubscribed)
                                } else {
                                    state.author
                                },
                                pageState = state.pageState.copy(
                                    items = state.pageState.items.withAuthorSubscription(it.authorId, it.isSubscribed)
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    fun loadMaterial() {
        stateHolder.update { state ->
            state.copy(
                error = null,
                isLoading = true,
                pageState = PageState(pageSize = 15, isLoading = true),
            )
        }
        viewModelScope.launch(stateHolder.exceptionHandler) {
            withContext(Dispatchers.IO) {
                coroutineScope {
                    val materialId = stateHolder.state.materialId
                    val materialType = stateHolder.state.materialType
                    // Only the request matching materialType is started. For any other type both
                    // are null, and title, video, author and category stay null.
                    val recipeDeferred = if (materialType == ArticleType.RECIPE) {
                        async { materialsRepository.getRecipe(stateHolder.state.materialId) }
                    } else {
                        null
                    }
                    val articleDeferred = if (materialType == ArticleType.ARTICLE) {
                        async { materialsRepository.getArticle(stateHolder.state.materialId) }
                    } else {
                        null
                    }
                    // Favorite status, comments and rating fall back to defaults on failure, so
                    // only a failed recipe or article load fails the screen. Such a failure
                    // cancels the sibling requests in coroutineScope and reaches
                    // stateHolder.exceptionHandler.
                    val favoriteDeferred = async {
                        runCatching { favoritesRepository.getFavoriteStatus(materialType.value, materialId) }
                            .getOrDefault(MaterialFavoriteStatus(0, false))
                    }
                    val commentsDeferred = async {
                        // Only totalCount is used, so the first page of 10 is enough.
                        runCatching { commentsRepository.getComments(materialType.value, materialId, 1, 10) }
                            .getOrDefault(PageState())
                    }
                    val ratingDeferred = async {
                        runCatching { ratingRepository.getRating(materialId, materialType) }
                            .getOrDefault(Rating())
                    }

                    val recipe = recipeDeferred?.await()
                    val article = articleDeferred?.await()
                    val categoryName = (recipe?.categories ?: article?.categories)?.firstOrNull()?.name
                    val favoriteStatus = favoriteDeferred.await()
                    val comments = commentsDeferred.await()
                    val rating = ratingDeferred.await()

                    stateHolder.update { state ->
                        val authorInfo = article?.author ?: recipe?.author
                        state.copy(
                            error = null,
                            isLoading = false,
                            isLoaded = true,
                            title = article?.title ?: recipe?.title,
                            subtitle = article?.subtitle,
                            video = (article?.video ?: recipe?.video)?.let {
                                VideoMapper.map(it, emptyList(), buildMaterialUrl())
                            },
                            author = authorInfo?.let {
                                VideoCoverState.AuthorState(
                                    it.id,
                                    it.name,
                                    it.nickname,
                                    it.avatar?.url,
                                    it.isSubscribed
                                )
                            },
                            rating = rating,
                            isFavorite = favoriteStatus.isFavorite ?: false,
                            isFavoriteChecked = favoriteStatus.isFavorite ?: false,
                            commentsCount = comments.totalCount,
                            favoritesCount = favoriteStatus.count,
                            displayedFavoritesCount = favoriteStatus.count,
                            videoUrl = (article?.videoFile ?: recipe?.videoFile)?.url,
                            materialUrl = buildMaterialUrl(),
                            currentUserId = state.currentUserId,
                            isFeatureEnabled = configRepository.value.isFeatureEnabled,
                            isAuthorBlocked = authorInfo?.isBlocked ?: false,
                            categoryName = categoryName,
                        )
                    }
                    // The feed is requested only after the material has loaded. It runs in its own
                    // viewModelScope coroutine, so a feed failure marks only pageState as failed.
                    loadNextPage()
                }
            }
        }
    }

    fun loadNextPage() {
        stateHolder.update { state -> state.copy(pageState = state.pageState.copy(isLoading = true)) }
        // Feed errors go to errorHandler, not the store handler, so a failed page never replaces
        // the whole screen with an error.
        viewModelScope.launch(errorHandler) {
            // The current pageState is passed in so the use case continues from the pages already
            // loaded.
            val pageState = loadEndlessPagesUseCase(
                FeedFilter.Articles.tags + FeedFilter.Recipes.tags,
                stateHolder.state.pageState,
                listOf("recept-s-video"),
            )
            stateHolder.update { state -> state.copy(pageState = pageState) }
        }
    }

    fun onFavoriteClick(analyticsLocation: AnalyticsLocation) {
        if (authStore.isAuthorized()) {
            // The click is queued before the optimistic toggle below. switchFavorite reads
            // stateHolder.state itself, so the emitted value only triggers the work. tryEmit never
            // suspends; with one buffer slot, a click is kept while the collector is idle or busy
            // with one request, and a click beyond that is dropped.
            favoritesFlow.tryEmit(stateHolder.state)
            // Optimistic toggle, reverted in switchFavoriteFailure
            stateHolder.update { state ->
                state.copy(
                    isFavoriteChecked = !state.isFavoriteChecked,
                    displayedFavoritesCount = if (state.isFavoriteChecked) {
                        state.displayedFavoritesCount - 1
                    } else {
                        state.displayedFavoritesCount + 1
                    },
                )
            }
        } else {
            viewModelScope.launch {
                events.send(
                    ScreenError.ActionError(
                        RouteAction.Login(AnalyticsElement.ADD_TO_FAVORITE, analyticsLocation),
                        AnalyticsLocation.UNDER_TITLE
                    )
                )
            }
        }
    }

    fun subscribeToAuthor(author: Author, indexInList: Int?, materialPublicationDate: String?) {
        viewModelScope.launch {
            if (authStore.isAuthorized()) {
                // Tags the author with the list position and publication date so
                // trackAuthorSubscription can report where the click came from.
                authorSubscriptionFlow.emit(author.withSource(indexInList, materialPublicationDate))
            } else {
                events.send(
                    ScreenError.ActionError(
                        RouteAction.SubscribeAuthor(author.id, author.isSubscribed, indexInList, materialPublicationDate),
                        AnalyticsLocation.SUBSCRIBE_MODAL
                    )
                )
            }
        }
    }

    private suspend fun switchFavorite(): Result<VideoCoverState> = runCatching {
        val state = stateHolder.state
        // Chooses add or remove from isFavorite, the last server-confirmed value, not the
        // optimistic isFavoriteChecked. onEach handles one click at a time, so requests never
        // overlap.
        val favoriteStatus = if (!state.isFavorite) {
            val added = favoritesRepository.addToFavorites(
                FavoriteRequest(state.materialId, state.materialType.value)
            )
            // Any type other than ARTICLE is stored as a recipe video item.
            val item = if (state.materialType == ArticleType.ARTICLE) {
                ArticleFeedItem(
                    state.materialId,
                    null,
                    state.title ?: "",
                    state.video,
                    "",
                    state.materialUrl,
                    state.categoryName,
                    false,
                    emptyList(),
                )
            } else {
                RecipeFeedItem(
                    state.materialId,
                    null,
                    state.title ?: "",
                    state.video,
                    "",
                    state.materialUrl,
                    state.categoryName,
                    false,
                    emptyList(),
                    isVideo = true,
                    label = "",
                    videoUrl = state.videoUrl,
                )
            }
            // The local favorites list changes only after the server call returns. If that call
            // throws, this line is skipped and the failure path runs.
            addFavoriteUseCase(item)
            added
        } else {
            val removed = favoritesRepository.removeFromFavorites(state.materialType.value, state.materialId)
            removeFavoriteUseCase(state.materialId)
            removed
        }
        state.copy(
            isFavorite = favoriteStatus.isFavorite ?: false,
            isFavoriteChecked = favoriteStatus.isFavorite ?: false,
            favoritesCount = favoriteStatus.count,
            displayedFavoritesCount = favoriteStatus.count,
        )
    }

    private fun trackFavoriteResponse() {
        // isFavoriteChecked still holds the optimistic value set on click, so it reports the
        // action the user asked for.
        val action = if (stateHolder.state.isFavoriteChecked) FavoriteAction.ADD else FavoriteAction.REMOVE
        val state = stateHolder.state
        analyticsFacade.trackFavorite(
            state.author?.id,
            materialAnalyticsId(state.materialType, state.materialId),
            AnalyticsElement.UNDER_TITLE,
            action,
            RequestStage.RESPONSE,
        )
    }

    private fun trackAuthorSubscription(author: Author) {
        val authorId = author.id.toString()
        val sourceMaterialId = buildAnalyticsId(author.source?.materialType, author.source?.materialId)
        // MATERIAL_CARD is reported only when the author carries a source material that yields an
        // analytics id; otherwise AUTHOR.
        val element = if (sourceMaterialId == null) {
            AnalyticsElement.AUTHOR
        } else {
            AnalyticsElement.MATERIAL_CARD
        }
        val materialId = materialAnalyticsId(stateHolder.state.materialType, stateHolder.state.materialId)
        // Reports the subscription state carried by the author passed back from the toggle.
        if (author.isSubscribed) {
            analyticsFacade.trackAuthorSubscribed(authorId, materialId, sourceMaterialId, element)
            return
        }
        analyticsFacade.trackAuthorUnsubscribed(authorId, materialId, sourceMaterialId, element)
    }

    private fun switchFavoriteFailure(th: Throwable) {
        viewModelScope.launch {
            events.send(ScreenError.ExceptionError(th.toErrorState()))
        }
        // Rolls the displayed flag and count back to the last confirmed values. The error event is
        // sent from its own coroutine, so the rollback does not wait for it.
        stateHolder.update { state ->
            state.copy(
                isFavoriteChecked = state.isFavorite,
                displayedFavoritesCount = state.favoritesCount,
            )
        }
    }

    fun unblockAuthor(authorId: Int, materialId: Int, materialType: String) {
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onSuccess {
                val state = stateHolder.state
                // Screen types other than recipe and article are reported with a null screen.
                val screen = when (state.materialType) {
                    ArticleType.RECIPE -> AnalyticsScreen.Material.Recipe
                    ArticleType.ARTICLE -> AnalyticsScreen.Material.Article
                    else -> null
                }
                // Uses the materialId and materialType arguments, not the ones held in state.
                analyticsFacade.trackAuthorUnblocked(screen, buildAnalyticsId(materialType, materialId))
            }.onFailure {
                events.send(ScreenError.BlockingError)
            }
        }
    }

    private fun buildMaterialUrl(): String {
        // Any type other than RECIPE maps to the articles path. baseUrl is joined directly with no
        // separator, for example baseUrl + "recipes/" + 42.
        val path = if (stateHolder.state.materialType == ArticleType.RECIPE) "recipes/" else "articles/"
        return "${devToolsRepository.baseUrl}$path${stateHolder.state.materialId}"
    }

    private fun onStoreError(throwable: Throwable) {
        // Clears isLoading so the error replaces the loading indicator.
        stateHolder.update { state -> state.copy(error = throwable.toErrorState(), isLoading = false) }
    }

    private fun onNextPageError(throwable: Throwable) {
        stateHolder.update { state ->
            state.copy(pageState = state.pageState.copy(isLoading = false, isError = true))
        }
    }

    companion object
}
