/*
 * Keeps the state of a screen for one recipe or article with a video cover: the material itself,
 * its author, favorite status, rating, comment count and a paged list of other videos.
 * VideoCoverStore holds a single VideoCoverState in stateHolder; every change goes through
 * stateHolder.update, the UI reads it through state, and one-off errors go out through events. At
 * construction it loads the material, then the first page of other videos, and starts observers
 * that fold author blocking, follow and logout events, the current user and rating updates into
 * that same state. Favorite clicks are queued through a shared flow and handled one at a time,
 * while an optimistic count is shown until the server answers.
 */
package app.flow.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ugc.analytics.UgcAnalyticsTracker as AnalyticsFacade
import analytics.ClickLocation
import app.analytics.model.MaterialAction
import app.analytics2.UgcPolicyAnalytics.ContentType
import app.analytics4.InteractionEvent
import app.article.ContentType as ArticleType
import app.article.keyFor as buildAnalyticsId
import app.article.ContentKeys
import app.toggle.ToggleState as AuthStore
import app.author.FollowingState
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.author.UserAction
import app.author.withMaterialInfo as withSource
import app.network4.PageState
import app.comments.repository.CommentsRepository
import devtools.DevToolsRepository
import app.error.mapError as toErrorState
import favorites.AddFavoriteUseCase
import favorites.FavoritesRepository
import favorites.RemoveFavoriteUseCase
import app.article.model.ArticleMaterial as ArticleFeedItem
import app.article.model.RecipeMaterial as RecipeFeedItem
import app.materials4.MaterialTypeFilterRadioButton as FeedFilter
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById as withAuthorBlocked
import app.article.model.withAuthorSubscription
import materials.MaterialsRepository
import materials.usecase.SearchProductsUseCase
import ru.fendatra.rating_material.models.Rating
import app.navigation2.PostAuthAction
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase
import profile.domain.UserProfileRepository
import rating.repository.RatingRepository
import app.screens.AnalyticsLocation
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.config.ConfigRepository
import app.ui4.StateListener
import currentuser.CurrentUserRepository
import app.mapper.NodeBlockMapper
import content.models.Material as FavoriteRequest
import content.models.MaterialFavoriteStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCoverStore internal constructor(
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

    /**
     * Single source of truth for the screen. Failures in coroutines started with its errorScope go
     * to onStoreError, and videoCoverStateLogger is handed in as the store's listener.
     */
    val stateHolder = StateStore(
        initialState,
        { throwable -> onStoreError(throwable) },
        videoCoverStateLogger
    )

    /**
     * Used only by loadNextPage, so a failed page of other videos marks just that list as failed
     * and leaves the rest of the screen intact.
     */
    private val errorHandler = CoroutineExceptionHandler { _, throwable ->
        onNextPageError(throwable)
    }

    val events = SingleEventChannel<ScreenError>()
    val state: StateFlow<VideoCoverState> get() = stateHolder.stateFlow
    /**
     * The emitted state is only a trigger, because switchFavorite reads the current state when it
     * runs. The single extra buffer slot is what lets tryEmit in onFavoriteClick accept one
     * pending click.
     */
    private val favoritesFlow = MutableSharedFlow<VideoCoverState>(extraBufferCapacity = 1)
    /**
     * Emitted to with a suspending emit in subscribeToAuthor. Because the flow has no replay, a
     * value emitted while nothing collects it is lost.
     */
    private val authorSubscriptionFlow = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)

    /**
     * loadMaterial runs first, so the loading state and the reset list of other videos are in
     * place before any observer starts writing into the state.
     */
    init {
        loadMaterial()
        observeFavorites()
        observeAuthorBlockingEvents()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
        observeCurrentUser()
        observeRating()
    }

    /**
     * One blocking event can touch two places. For example, if author 7 is blocked and the
     * material's author is 7, blocked becomes true and isFollow becomes false. Any other-video
     * entries by author 7 are updated in either case.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                stateHolder.update { state ->
                    val isSameAuthor = state.author?.authorId == authorId
                    // Events about a different author keep the current blocked flag rather than
                    // clearing it.
                    val isAuthorBlocked = if (isSameAuthor) isBlocked else state.blocked
                    val pageState = state.otherVideos.copy(
                        entities = state.otherVideos.entities.withAuthorBlocked(authorId, isBlocked)
                    )
                    // A blocked author can no longer be followed
                    val author = if (isSameAuthor && isBlocked) {
                        state.author?.copy(isFollow = false)
                    } else {
                        state.author
                    }
                    state.copy(
                        author = author,
                        blocked = isAuthorBlocked,
                        otherVideos = pageState,
                    )
                }
            }
        }
    }

    /**
     * A null user clears currentUserId, so the UI can compare it against the author after logout.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { user ->
                stateHolder.update { state -> state.copy(currentUserId = user?.id) }
            }
        }
    }

    /**
     * onEach runs the request for one click at a time, in order. On success only the confirmed
     * fields isFavorite and totalFavorite are written; the intent fields keep their optimistic
     * values, which by then should already match.
     */
    private fun observeFavorites() {
        favoritesFlow.asSharedFlow()
            .onEach {
                // trackFavoriteResponse is called before the update below so that it still sees
                // the state as it was when the click was made.
                switchFavorite()
                    .onSuccess { result ->
                        trackFavoriteResponse()
                        stateHolder.update { state ->
                            state.copy(
                                isFavorite = result.isFavorite,
                                totalFavorite = result.totalFavorite,
                            )
                        }
                    }
                    .onFailure {
                        switchFavoriteFailure(it)
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Updates for other materials, and null updates, are ignored. A matching update replaces the
     * whole rating and clears its loading flag.
     */
    private fun observeRating() {
        viewModelScope.launch {
            ratingRepository.observeRatingChanges().collect { update ->
                if (update != null &&
                    stateHolder.state.materialId == update.materialId
                ) {
                    stateHolder.update { state ->
                        state.copy(
                            rating = update.rating.copy(
                                isLoading = false,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands the click flow and viewModelScope to the subscription use case. Its failure callback
     * turns the throwable into a ScreenError.Exception event, and its success callback reports the
     * change to analytics.
     */
    private fun observeSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(
            authorSubscriptionFlow,
            viewModelScope,
            { _, throwable, _ ->
                events.send(ScreenError.Exception(throwable.toErrorState()))
            },
            { author -> trackAuthorSubscription(author) },
        )
    }

    /**
     * Keeps follow flags consistent across the screen. Logout clears isFollow on the main author
     * and on every entry in the other-videos list. A Subscribe event sets isFollow to its target
     * value only where the author id matches.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect {
                when (it) {
                    UserAction.Logout -> {
                        stateHolder.update { state ->
                            state.copy(
                                author = state.author?.copy(isFollow = false),
                                otherVideos = state.otherVideos.copy(
                                    entities = state.otherVideos.entities.resetSubscriptions()
                                ),
                            )
                        }
                    }
                    is UserAction.Subscribe -> {
                        stateHolder.update { state ->
                            val author = state.author
                            state.copy(
                                author = if (author != null && it.authorId == author.authorId) {
                                    author.copy(isFollow = it.target)
                                } else {
                                    state.author
                                },
                                otherVideos = state.otherVideos.copy(
                                    entities = state.otherVideos.entities.withAuthorSubscription(it.authorId, it.target)
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Public so the screen can call it again to retry. Each call clears the error and resets
     * otherVideos to an empty first page of up to 15 items, so paging restarts from the beginning.
     */
    fun loadMaterial() {
        stateHolder.update { state ->
            state.copy(
                error = null,
                loading = true,
                otherVideos = PageState(maxPerPage = 15, isLoading = true),
            )
        }
        // Any exception that escapes the IO block goes to stateHolder.errorScope, which leads to
        // onStoreError setting error and clearing loading.
        viewModelScope.launch(stateHolder.errorScope) {
            withContext(Dispatchers.IO) {
                coroutineScope {
                    // The id and type are read once here, so every request in this load uses the
                    // same material.
                    val materialId = stateHolder.state.materialId
                    val materialType = stateHolder.state.materialType
                    // Only one of the two detail requests runs. For a type that is neither RECIPE
                    // nor ARTICLE both stay null, and the title, author and video cover come out
                    // null.
                    val recipeDeferred = if (materialType == ArticleType.RECIPE) {
                        async { materialsRepository.loadMaterialInfo(stateHolder.state.materialId) }
                    } else {
                        null
                    }
                    val articleDeferred = if (materialType == ArticleType.ARTICLE) {
                        async { materialsRepository.loadMaterialDetails(stateHolder.state.materialId) }
                    } else {
                        null
                    }
                    // Favorite status, comments and rating fall back to defaults on failure, so
                    // only a failed recipe or article load fails the screen. Such a failure
                    // cancels the sibling requests in coroutineScope and reaches
                    // stateHolder.errorScope.
                    val favoriteDeferred = async {
                        runCatching { favoritesRepository.fetchMaterialTiles(materialType.value, materialId) }
                            .getOrDefault(MaterialFavoriteStatus(0, false))
                    }
                    val commentsDeferred = async {
                        runCatching { commentsRepository.loadComments(materialType.value, materialId, 1, 10) }
                            .getOrDefault(PageState())
                    }
                    val ratingDeferred = async {
                        runCatching { ratingRepository.loadRating(materialId, materialType) }
                            .getOrDefault(Rating())
                    }

                    val recipe = recipeDeferred?.await()
                    val article = articleDeferred?.await()
                    // The category label is the title of the first breadcrumb, taken from the
                    // recipe if there is one and otherwise from the article.
                    val categoryName = (recipe?.breadcrumbs ?: article?.breadcrumbs)?.firstOrNull()?.title
                    val favoriteStatus = favoriteDeferred.await()
                    val comments = commentsDeferred.await()
                    val rating = ratingDeferred.await()

                    // Confirmed and intent favorite fields start out equal, so the optimistic
                    // toggle in onFavoriteClick works from the server's value. For example, with
                    // favorites 12 and addedByUser null, both counts become 12 and both flags
                    // become false.
                    stateHolder.update { state ->
                        val authorInfo = article?.author ?: recipe?.author
                        state.copy(
                            error = null,
                            loading = false,
                            isSuccess = true,
                            title = article?.mainTitle ?: recipe?.title,
                            subtitle = article?.let { NodeBlockMapper.map(it.subtitle, it.contentImages, buildMaterialUrl()) },
                            author = authorInfo?.let {
                                // Flattens the loaded author into the screen's own Author model.
                                // Only the image path is kept from the avatar.
                                VideoCoverState.Author(
                                    it.id,
                                    it.firstName,
                                    it.lastName,
                                    it.avatar?.imagePath,
                                    it.isFollow
                                )
                            },
                            rating = rating,
                            isFavorite = favoriteStatus.addedByUser ?: false,
                            isFavoriteIntent = favoriteStatus.addedByUser ?: false,
                            totalComments = comments.totalCount,
                            totalFavorite = favoriteStatus.favorites,
                            totalFavoriteIntent = favoriteStatus.favorites,
                            videoCover = (article?.videoCover ?: recipe?.videoCover)?.videoUrl,
                            url = buildMaterialUrl(),
                            currentUserId = state.currentUserId,
                            isCommentsEnabled = configRepository.config.value?.isCommentsEnabled ?: true,
                            blocked = authorInfo?.isAuthorBlocked ?: false,
                            optionalTitle = categoryName,
                        )
                    }
                    // The first page of other videos is requested only after the material has
                    // loaded, so a failed material load never fetches that list.
                    loadNextPage()
                }
            }
        }
    }

    /**
     * Passes the current page state to the use case and replaces it with the returned one, so each
     * call builds on whatever was loaded before. isLoading is set first so the list shows progress
     * while the request runs.
     */
    fun loadNextPage() {
        stateHolder.update { state -> state.copy(otherVideos = state.otherVideos.copy(isLoading = true)) }
        viewModelScope.launch(errorHandler) {
            // Asks for both article and recipe content types together, with a fixed single-entry
            // filter list.
            val pageState = loadEndlessPagesUseCase(
                FeedFilter.ArticlesFilter.contentTypes + FeedFilter.RecipesFilter.contentTypes,
                stateHolder.state.otherVideos,
                listOf("recept-s-video"),
            )
            stateHolder.update { state -> state.copy(otherVideos = pageState) }
        }
    }

    /**
     * Without authorization, no request is made and no state changes. Instead an ActionError is
     * sent that carries the add-to-favorite click location and the caller's analytics location.
     */
    fun onFavoriteClick(analyticsLocation: AnalyticsLocation) {
        if (authStore.isEnabled()) {
            // The click is queued before the optimistic toggle below. switchFavorite reads
            // stateHolder.state itself, so the emitted value only triggers the work. tryEmit never
            // suspends; with one buffer slot, a click is kept while the collector is idle or busy
            // with one request, and a click beyond that is ignored, without the toggle.
            if (!favoritesFlow.tryEmit(stateHolder.state)) return
            // Optimistic toggle, reverted in switchFavoriteFailure
            stateHolder.update { state ->
                state.copy(
                    isFavoriteIntent = !state.isFavoriteIntent,
                    totalFavoriteIntent = if (state.isFavoriteIntent) {
                        // Worked example: if isFavoriteIntent is true with a count of 5, a click
                        // gives false and 4. If it is false with 5, a click gives true and 6.
                        state.totalFavoriteIntent - 1
                    } else {
                        state.totalFavoriteIntent + 1
                    },
                )
            }
        } else {
            viewModelScope.launch {
                events.send(
                    ScreenError.ActionError(
                        PostAuthAction.OpenLocation(ClickLocation.ADD_TO_FAVORITE, analyticsLocation),
                        AnalyticsLocation.UNDER_TITLE
                    )
                )
            }
        }
    }

    /**
     * The emit runs in a coroutine because it may suspend while the single buffer slot is full. An
     * unauthorized user instead gets an ActionError that carries the author id, current follow
     * flag, list index and publication date.
     */
    fun subscribeToAuthor(author: FollowingState, indexInList: Int?, materialPublicationDate: String?) {
        viewModelScope.launch {
            if (authStore.isEnabled()) {
                authorSubscriptionFlow.emit(author.withSource(indexInList, materialPublicationDate))
            } else {
                events.send(
                    ScreenError.ActionError(
                        PostAuthAction.FollowToUserProfile(author.authorId, author.isFollow, indexInList, materialPublicationDate),
                        AnalyticsLocation.SUBSCRIBE_MODAL
                    )
                )
            }
        }
    }

    /**
     * Chooses add or remove from the confirmed isFavorite and not from the optimistic intent. Any
     * exception from the repository or the use cases becomes a failed Result, which leads to
     * switchFavoriteFailure in the collector.
     */
    private suspend fun switchFavorite(): Result<VideoCoverState> = runCatching {
        val state = stateHolder.state
        val favoriteStatus = if (!state.isFavorite) {
            val added = favoritesRepository.postMaterial(
                FavoriteRequest(state.materialId, state.materialType.value)
            )
            // An ARTICLE material becomes an ArticleFeedItem. Any other type becomes a
            // RecipeFeedItem marked as a video, carrying the cover URL. Both items are built from
            // fields already in the state, so nothing is fetched again.
            val item = if (state.materialType == ArticleType.ARTICLE) {
                ArticleFeedItem(
                    state.materialId,
                    null,
                    state.title ?: "",
                    state.subtitle,
                    "",
                    state.url,
                    state.optionalTitle,
                    false,
                    emptyList(),
                )
            } else {
                RecipeFeedItem(
                    state.materialId,
                    null,
                    state.title ?: "",
                    state.subtitle,
                    "",
                    state.url,
                    state.optionalTitle,
                    false,
                    emptyList(),
                    isVideo = true,
                    cookingTime = "",
                    videoUrl = state.videoCover,
                )
            }
            addFavoriteUseCase(item)
            // The returned status is the one from postMaterial, not anything produced by
            // addFavoriteUseCase.
            added
        } else {
            val removed = favoritesRepository.fetchMaterialPage(state.materialType.value, state.materialId)
            removeFavoriteUseCase(state.materialId)
            removed
        }
        // All four favorite fields are set from the server status. A null addedByUser counts as
        // not favorite.
        state.copy(
            isFavorite = favoriteStatus.addedByUser ?: false,
            isFavoriteIntent = favoriteStatus.addedByUser ?: false,
            totalFavorite = favoriteStatus.favorites,
            totalFavoriteIntent = favoriteStatus.favorites,
        )
    }

    private fun trackFavoriteResponse() {
        // isFavoriteIntent still holds the optimistic value set on click, so it reports the
        // action the user asked for.
        val action = if (stateHolder.state.isFavoriteIntent) MaterialAction.ADD else MaterialAction.REMOVE
        val state = stateHolder.state
        analyticsFacade.trackMaterialAction(
            state.author?.authorId,
            ContentKeys.keyFor(state.materialType, state.materialId),
            ClickLocation.UNDER_TITLE,
            action,
            InteractionEvent.RESPONSE,
        )
    }

    /**
     * The element is AUTHOR when no source material id can be built and MATERIAL_CARD otherwise. A
     * true isFollow is reported with trackProfileClick, and a false one with trackProfileTap.
     */
    private fun trackAuthorSubscription(author: FollowingState) {
        val authorId = author.authorId.toString()
        val sourceMaterialId = buildAnalyticsId(author.materialInfo?.type, author.materialInfo?.id)
        val element = if (sourceMaterialId == null) {
            ClickLocation.AUTHOR
        } else {
            ClickLocation.MATERIAL_CARD
        }
        // The screen's own material key is sent alongside the key of the material the click came
        // from.
        val materialId = ContentKeys.keyFor(stateHolder.state.materialType, stateHolder.state.materialId)
        if (author.isFollow) {
            analyticsFacade.trackProfileClick(authorId, materialId, sourceMaterialId, element)
            return
        }
        analyticsFacade.trackProfileTap(authorId, materialId, sourceMaterialId, element)
    }

    /**
     * Undoes the optimistic toggle by copying the confirmed values back into the intent fields,
     * while the error is sent as an event in a separate coroutine.
     */
    private fun switchFavoriteFailure(th: Throwable) {
        viewModelScope.launch {
            events.send(ScreenError.Exception(th.toErrorState()))
        }
        stateHolder.update { state ->
            state.copy(
                isFavoriteIntent = state.isFavorite,
                totalFavoriteIntent = state.totalFavorite,
            )
        }
    }

    /**
     * On success, only an analytics event is sent. The screen type comes from the state's
     * materialType, with null for any type other than RECIPE or ARTICLE, while the analytics id is
     * built from the parameters passed in. On failure a BlockingError event is sent.
     */
    fun unblockAuthor(authorId: Int, materialId: Int, materialType: String) {
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onSuccess {
                val state = stateHolder.state
                val screen = when (state.materialType) {
                    ArticleType.RECIPE -> ContentType.Recipe
                    ArticleType.ARTICLE -> ContentType.Article
                    else -> null
                }
                analyticsFacade.trackPolicyAction(screen, buildAnalyticsId(materialType, materialId))
            }.onFailure {
                events.send(ScreenError.BlockingError)
            }
        }
    }

    /**
     * Concatenates baseUrl, a type path and the id with no separator added, so baseUrl is expected
     * to end with one. For example, recipe 42 gives baseUrl followed by recipes/42, and any type
     * other than RECIPE uses articles/.
     */
    private fun buildMaterialUrl(): String {
        val path = if (stateHolder.state.materialType == ArticleType.RECIPE) "recipes/" else "articles/"
        return "${devToolsRepository.baseUrl}$path${stateHolder.state.materialId}"
    }

    /**
     * Sets a screen-level error and stops the main loading indicator.
     */
    private fun onStoreError(throwable: Throwable) {
        stateHolder.update { state -> state.copy(error = throwable.toErrorState(), loading = false) }
    }

    /**
     * Touches only the other-videos list, so the loaded material stays visible when a page fails.
     */
    private fun onNextPageError(throwable: Throwable) {
        stateHolder.update { state ->
            state.copy(otherVideos = state.otherVideos.copy(isLoading = false, isError = true))
        }
    }

    companion object
}
