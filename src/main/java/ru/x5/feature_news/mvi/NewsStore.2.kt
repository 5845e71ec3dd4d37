/*
 * Holds and updates the state of a news material screen as an Android ViewModel, turning screen
 * actions into state changes, navigation, analytics and one-shot screen events. Actions enter
 * through handleAction, which routes them to private handlers. Most handlers change the state
 * through dispatch, which also clears any shown error, and run network work in coroutines in
 * viewModelScope. The init block subscribes to config, comments, authorization, favorites,
 * ratings, author blocking, subscription and current-user streams, and each of these feeds back
 * into the same state. Favorite toggles and author subscriptions go through two shared flows: the
 * state changes first and the request runs afterwards, with a rollback or an error event on
 * failure.
 */
package ru.x5.feature_news.mvi

import app.analytics2.ProfileAnalytics
import analytics.UgcPolicyAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.model.Material
import app.navigation2.PostAuthAction
import comments.setAuthorBlocked
import comments.setCommentLoading
import comments.withoutComment
import app.config2.AppConfig
import app.error.ErrorMapper
import events.ContentType
import events.ScreenParam
import events.ShareAction
import eventtypes.ShareEvent
import flows.AuthEntry
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listutils.toImmutable
import app.ui4.StateListener
import analytics.ClickLocation
import materials.AnalyticsUtils
import materials.Destination
import materials.Tag
import material.MaterialScreenDependencies
import news.NewsInteractor
import news.NewsRouter
import material.NewsState
import app.rating.RatingMaterialInteractor
import ratingmodel.MaterialRating
import readmore.ReadMoreInteractor
import readmore.setReadMoreAuthorBlocked
import routes.AuthRoute
import screens.AuthSource
import app.screens.Screen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import ru.x5.feature_news.mvi.AuthorSubscription
import app.author.FollowingStateMapper

/**
 * Takes the screen's first state and a logger for state changes; the other constructor values are
 * the interactors, router and analytics it calls. Consumers read the state through getState and
 * one-shot events through getEvents.
 */
class NewsStore(
    initialState: NewsState,
    newsStateLogger: StateListener<NewsState>,
    private val newsDependency: MaterialScreenDependencies,
    private val newsInteractor: NewsInteractor,
    private val ratingMaterialInteractor: RatingMaterialInteractor,
    private val readMoreInteractor: ReadMoreInteractor,
    private val newsRouter: NewsRouter,
    private val publicProfileAnalytics: ProfileAnalytics
) : ViewModel() {

    /**
     * Single source of screen state, and every change goes through updateState. The second
     * argument sends errors reported to the store to showError, which puts a mapped error into the
     * state.
     */
    private val state: StateStore<NewsState> = StateStore(
        initialState,
        { showError(it) },
        newsStateLogger
    )
    /**
     * Carries one-shot actions to the screen, kept apart from the persistent state: error
     * messages, blocking errors and sign-in requests for author subscription.
     */
    private val events: SingleEventChannel<ScreenAction> = SingleEventChannel()

    /**
     * Queue of favorite clicks, each paired with the state from before the toggle. It has no
     * replay and one extra buffer slot, so tryEmit fails when that slot is already taken, and
     * toggleFavorite then drops the new click.
     */
    private val favoriteClicks = MutableSharedFlow<Pair<NewsState, ScreenParam>>(extraBufferCapacity = 1)
    /**
     * Author subscription requests from signed-in users. The emit in subscribeToAuthor suspends
     * when the buffer slot is full instead of dropping the request.
     */
    private val subscribeClicks = MutableSharedFlow<AuthorSubscription>(extraBufferCapacity = 1)

    /**
     * Starts all long-lived subscriptions; each one runs until viewModelScope is cancelled
     * together with the ViewModel.
     */
    init {
        viewModelScope.launch {
            newsDependency.configRepository.observeConfig().collect { config ->
                handleConfig(config)
            }
        }

        viewModelScope.launch {
            // The flag is read once, from the state at launch. If comments are disabled at that
            // moment, this store never observes comments, even if a later config enables them.
            if (!state.state.isCommentsEnabled) return@launch
            newsDependency.commentsRepository.observeComments(
                "news", state.state.materialId
            ).collect { comments -> dispatch { it.copy(comments = comments) } }
        }

        viewModelScope.launch {
            // Each authorization change reloads the material and recomputes whether comments need
            // sign-in.
            newsDependency.authConfig.observeAuthorization().collect { isAuthorized ->
                handleAuth(isAuthorized)
            }
        }

        // Registers the collector for favoriteClicks. With no subscriber, tryEmit in
        // toggleFavorite would return true but the request would be lost, leaving only the local
        // flip.
        observeFavoriteClicks()
        subscribeToFavorites()
        subscribeToRatings()
        observeAuthorBlockingEvents()
        observeSubscriptionsEvents()
        observeSubscribeClicks()
        observeCurrentUser()
    }

    fun getState() = state

    fun getEvents() = events

    /**
     * Single entry point for screen actions. Comment, rating and read-more actions are grouped
     * into nested subtypes and routed further by the dispatchComment, dispatchRating and
     * dispatchReadMore helpers.
     */
    fun handleAction(action: NewsAction) {
        when (action) {
            is NewsAction.Load -> loadData()
            is NewsAction.OnAgeConfirmed -> onAgeConfirmed()
            is NewsAction.ClickToFavorite -> toggleFavorite(action.screenParam, action.authSource)
            is NewsAction.ShareClick -> shareMaterial(action.screenParam)
            is NewsAction.SearchByTag -> searchByTag(action.tag)
            is NewsAction.HandleAuth -> handleAuth(action.isAuthorized)
            is NewsAction.UnblockClick -> unblockClick(action.userId)
            is NewsAction.HandleConfig -> handleConfig(action.config)
            is NewsAction.SubscribeToAuthor -> subscribeToAuthor(
                action.author,
                action.cellPosition,
                action.feedId
            )
            is NewsAction.MarketingClick -> handleMarketingClick(action.id, action.link)
            is NewsAction.CommentAction -> dispatchComment(action)
            is NewsAction.RatingAction -> dispatchRating(action)
            is NewsAction.ReadMoreAction -> dispatchReadMore(action)
        }
    }

    private fun dispatchComment(action: NewsAction.CommentAction) {
        when (action) {
            is NewsAction.CommentAction.SetCommentsLoading -> dispatch {
                updateCommentsBlocking(action.userId, action.isLoading, action.isBlocked)
            }
            is NewsAction.CommentAction.BlockCommentError -> state.updateState {
                it.copy(
                    blockCommentError = true
                )
            }
            is NewsAction.CommentAction.ClearBlockCommentError -> state.updateState {
                it.copy(
                    blockCommentError = false
                )
            }
            is NewsAction.CommentAction.ShowCommentRemoveDialog -> dispatch {
                it.copy(commentToRemove = action.commentId)
            }
            is NewsAction.CommentAction.RemoveComment -> removeComment()
        }
    }

    private fun dispatchRating(action: NewsAction.RatingAction) {
        when (action) {
            is NewsAction.RatingAction.LoadRating -> loadRating()
            is NewsAction.RatingAction.ErrorRating -> errorRating(action.error)
            is NewsAction.RatingAction.RemoveRating -> removeRating()
            is NewsAction.RatingAction.SetupUserRate -> setupUserRate(action.rate)
        }
    }

    private fun dispatchReadMore(action: NewsAction.ReadMoreAction) {
        when (action) {
            is NewsAction.ReadMoreAction.LoadReadMore -> loadReadMore()
            is NewsAction.ReadMoreAction.ClickReadMore -> openAuthScreen()
            is NewsAction.ReadMoreAction.ClickMaterialReadMore -> openMaterialReadMore(action.materialType, action.materialId)
        }
    }

    /**
     * Tracks the click with identifiers for both the clicked material and this news item, then
     * navigates to the clicked material.
     */
    private fun openMaterialReadMore(materialType: ClickLocation, materialId: Int) {
        newsDependency.readMoreTracker.trackClick(
            AnalyticsUtils.getIdentifier(materialType, materialId),
            AnalyticsUtils.getIdentifier(ClickLocation.NEWS, state.state.materialId)
        )
        newsDependency.readMoreRouter.openMaterial(materialType, materialId)
    }

    private fun openAuthScreen() {
        newsDependency.navigator.open(AuthRoute(entryPoint = AuthEntry.Source.READ_MORE))
    }

    /**
     * Comments need sign-in only when they are enabled and the user is not authorized. For
     * example, enabled and signed out gives true, while disabled gives false whatever the auth
     * state.
     */
    private fun handleConfig(config: AppConfig) {
        state.updateState {
            it.copy(
                isCommentsEnabled = config.isCommentsEnabled,
                isCommentsAuthRequired = config.isCommentsEnabled && !newsDependency.authConfig.isAuthorized()
            )
        }
    }

    /**
     * Reads the enabled flag from the config repository's current value rather than from the
     * state, so it does not depend on handleConfig having already updated the state.
     */
    private fun handleAuth(authorized: Boolean) {
        loadData()
        state.updateState {
            it.copy(
                isCommentsAuthRequired = newsDependency.configRepository.value.isCommentsEnabled && !authorized
            )
        }
    }

    private fun handleMarketingClick(id: Int, link: String) {
        newsRouter.openMarketing(id, link)
    }

    private fun showError(error: Throwable) {
        state.updateState { it.copy(error = ErrorMapper.mapError(error)) }
    }

    // Applies the reducer and clears the shown error
    private fun dispatch(reducer: (NewsState) -> NewsState) {
        state.updateState { oldState -> reducer(oldState).copy(error = null) }
    }

    /**
     * Reloads the material, its rating and the read-more block. Only loadNews failures reach the
     * state's exception handler. A rating failure falls back to MaterialRating(isLoading = false),
     * and read-more handles its own errors.
     */
    private fun loadData() {
        dispatch { it.copy(isLoading = true, error = null) }
        viewModelScope.launch(state.exceptionHandler) {
            // Passes the current state to loadNews, which returns the whole next state. The
            // reducer below then overrides the favorite, rating and comments-enabled fields.
            val loadedState = newsInteractor.loadNews(state.state)
                .copy(isLoading = false, error = null, isLoaded = true)
            val rating = runCatching {
                ratingMaterialInteractor.getRating(
                    state.state.materialId,
                    ClickLocation.NEWS
                )
            }.getOrDefault(MaterialRating(isLoading = false))

            // Runs only after loadNews has returned, so read-more starts loading only when the
            // material itself loaded.
            loadReadMore()
            dispatch { current ->
                // The saved favorite flag may have changed while the material was loading
                val favoritesCount = if (current.savedIsFavorite != loadedState.savedIsFavorite) {
                    // Example: a loaded count of 10 with a false flag, while the current flag is
                    // true, gives 11. The reverse, loaded true and current false, gives 9.
                    if (current.savedIsFavorite) {
                        loadedState.savedFavoritesCount + 1
                    } else {
                        loadedState.savedFavoritesCount - 1
                    }
                } else {
                    loadedState.savedFavoritesCount
                }
                // The current saved flag wins over the loaded one because the favorites stream may
                // have set it during the load. The shown flag is also reset to that saved flag,
                // and both the saved and shown counts take the adjusted value.
                loadedState.copy(
                    isLoading = false,
                    error = null,
                    savedIsFavorite = current.savedIsFavorite,
                    isFavorite = current.savedIsFavorite,
                    rating = rating,
                    isCommentsEnabled = state.state.isCommentsEnabled,
                    savedFavoritesCount = favoritesCount,
                    favoritesCount = favoritesCount
                )
            }
        }
    }

    /**
     * Shows the rating as loading, then replaces it with the fetched one. A failure goes to
     * errorRating, which clears the loading flag and sends an error event.
     */
    private fun loadRating() {
        dispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
        viewModelScope.launch {
            runCatching {
                ratingMaterialInteractor.getRating(state.state.materialId, ClickLocation.NEWS)
            }.onSuccess { rating ->
                dispatch { it.copy(rating = rating) }
            }.onFailure { errorRating(it) }
        }
    }

    /**
     * The loading copy is built from the read-more state before dispatch, so the other fields of
     * the previous read-more state are kept while it loads. On failure the current read-more state
     * is kept with isError set, instead of being replaced.
     */
    private fun loadReadMore() {
        val readMoreState = state.state.readMore.copy(
            isLoading = true,
            isError = false
        )
        dispatch { it.copy(readMore = readMoreState) }
        viewModelScope.launch {
            val loaded = runCatching {
                readMoreInteractor.loadReadMore(ClickLocation.NEWS, state.state.materialId)
            }.getOrElse { state.state.readMore.copy(isLoading = false, isError = true) }
            dispatch { it.copy(readMore = loaded) }
        }
    }

    private fun searchByTag(tag: Tag) {
        newsDependency.navigator.navigate(Destination.TagSearch(tag.id, tag.name))
    }

    /**
     * Signed-in users get an optimistic flip: the click is queued with the state from before the
     * flip, then the flag and count change at once. For example, not favorite with a count of 10
     * becomes favorite with 11. Signed-out users are sent to sign-in with a post-auth action that
     * carries the same screen and source.
     */
    private fun toggleFavorite(screenParam: ScreenParam, authSource: AuthSource) {
        if (newsDependency.authConfig.isAuthorized()) {
            // If the queue cannot take the click, nothing changes, so the shown flag never moves
            // ahead of a request that was never queued.
            if (!favoriteClicks.tryEmit(state.state to screenParam)) return
            val newState = state.state.copy(
                error = null,
                isFavorite = !state.state.isFavorite,
                favoritesCount = if (state.state.isFavorite) {
                    state.state.favoritesCount - 1
                } else {
                    state.state.favoritesCount + 1
                }
            )
            dispatch { newState }
        } else {
            newsRouter.openAuth(PostAuthAction.OpenLocation(screenParam, authSource), authSource)
        }
    }

    /**
     * Only clears the rating's loading flag and leaves the rest of the rating as it was. The
     * message goes out as a one-shot event, not into the state's error field.
     */
    private fun errorRating(error: Throwable) {
        dispatch { it.copy(rating = it.rating.copy(isLoading = false)) }
        viewModelScope.launch {
            events.send(ScreenAction.Error(ErrorMapper.mapError(error)))
        }
    }

    /**
     * Signed in: marks the rating as loading and removes the user's rate on the IO dispatcher.
     * Signed out: opens sign-in with RemoveUserRate as the action to run after it.
     */
    private fun removeRating() {
        if (newsDependency.authConfig.isAuthorized()) {
            dispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    ratingMaterialInteractor.removeRating(state.state.materialId, ClickLocation.NEWS)
                }.onSuccess { rating ->
                    dispatch { it.copy(rating = rating) }
                }.onFailure { errorRating(it) }
            }
        } else {
            newsRouter.openAuth(PostAuthAction.RemoveUserRate, AuthSource.RATE_IT_BLOCK)
        }
    }

    /**
     * Same flow as removeRating, but sends the chosen rate. When the user is signed out, the rate
     * is carried inside the RateUserRate post-auth action.
     */
    private fun setupUserRate(rate: Int) {
        if (newsDependency.authConfig.isAuthorized()) {
            dispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    ratingMaterialInteractor.setRating(state.state.materialId, ClickLocation.NEWS, rate)
                }.onSuccess { rating ->
                    dispatch { it.copy(rating = rating) }
                }.onFailure { errorRating(it) }
            }
        } else {
            newsRouter.openAuth(PostAuthAction.RateUserRate(rate), AuthSource.RATE_IT_BLOCK)
        }
    }

    @Suppress("IgnoredReturnValue")
    private fun subscribeToRatings() {
        // Each emitted result either replaces the rating or goes to errorRating. Failures arrive
        // as Result values, so collection continues after a failed result.
        viewModelScope.launch {
            newsDependency.ratingRepository.observeRatings()
                .collect { result ->
                    result.onSuccess { rating ->
                        dispatch { it.copy(rating = rating) }
                    }.onFailure { errorRating(it) }
                }
        }
    }

    @Suppress("IgnoredReturnValue")
    private fun subscribeToFavorites() {
        viewModelScope.launch {
            // The favorites stream covers other materials too. Only entries for this material
            // change the state, and they set both the saved and the shown flag.
            newsDependency.favoritesRepository.observeFavorites().collect { favorite ->
                if (favorite.materialId == state.state.materialId) {
                    dispatch {
                        it.copy(savedIsFavorite = favorite.isFavorite, isFavorite = favorite.isFavorite)
                    }
                }
            }
        }
    }

    /**
     * Handles queued clicks one at a time, in arrival order, because onEach finishes each toggle
     * before taking the next click. Success sends response analytics; failure sends an error event
     * and rolls back the flip.
     */
    private fun observeFavoriteClicks() {
        favoriteClicks.asSharedFlow()
            .onEach { (oldState, screenParam) ->
                newsInteractor.toggleFavorite(oldState)
                    .onSuccess { newState -> sendFavoriteAnalytics(newState, screenParam, oldState) }
                    .onFailure { siwtchFavoriteFailure(it, oldState) }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun siwtchFavoriteFailure(error: Throwable, oldState: NewsState) {
        events.send(ScreenAction.Error(ErrorMapper.mapError(error)))
        // Resets only the flag and count to their last saved values. Other fields changed since
        // the click are kept.
        dispatch {
            it.copy(
                isFavorite = it.savedIsFavorite,
                favoritesCount = it.savedFavoritesCount
            )
        }
    }

    /**
     * Records the confirmation through analytics, then hides the age prompt. It uses updateState,
     * so a shown error is kept.
     */
    private fun onAgeConfirmed() {
        newsDependency.analyticsProvider.confirmAge()
        state.updateState { it.copy(shouldRequestAgeConfirmation = false) }
    }

    /**
     * Applies a block or unblock of an author to both the comments list and the read-more block in
     * one state change.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            newsDependency.observeAuthorBlockingUseCase.observe { userId, isBlocked ->
                dispatch {
                    it.copy(
                        comments = setAuthorBlocked(it.comments, userId, isBlocked).toImmutable(),
                        readMore = setReadMoreAuthorBlocked(it.readMore, userId, isBlocked)
                    )
                }
            }
        }
    }

    /**
     * Any subscription change reloads read-more; the emitted value itself is ignored.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            newsDependency.subscriptionsEvents.observe().collect {
                loadReadMore()
            }
        }
    }

    /**
     * Any change of the current user also reloads read-more, again ignoring the emitted value.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            newsDependency.currentUserRepository.observeCurrentUser().collect {
                loadReadMore()
            }
        }
    }

    /**
     * Signed in: the author, wrapped by FollowingStateMapper.withMaterialInfo with the cell
     * position and feed id, goes to subscribeClicks for the launcher. Signed out: the screen
     * instead receives an AuthorSubscription event with the same data.
     */
    private fun subscribeToAuthor(author: AuthorSubscription, index: Int?, feedId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (newsDependency.authConfig.isAuthorized()) {
                subscribeClicks.emit(
                    FollowingStateMapper.withMaterialInfo(
                        author,
                        index,
                        feedId
                    )
                )
            } else {
                events.send(ScreenAction.AuthorSubscription(author, index, feedId))
            }
        }
    }

    /**
     * Hands the click flow and this scope to the subscription launcher. The first callback turns
     * failures into error events, and the second receives an AuthorSubscription and tracks
     * analytics.
     */
    private fun observeSubscribeClicks() {
        newsDependency.subscriptionLauncher.launch(
            subscribeClicks,
            viewModelScope,
            { _, error, _ ->
                events.send(ScreenAction.Error(ErrorMapper.mapError(error)))
            },
            { authorSubscription -> showSubscriptionToast(authorSubscription) }
        )
    }

    /**
     * Public and not routed through handleAction. It sends an author-block click whose location is
     * built from the material string and the cell position.
     */
    fun trackAuthorClick(author: Material.Author, cellPosition: Int?, material: String?) {
        publicProfileAnalytics.track(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                author.id.toString(),
                null,
                location = AnalyticsUtils.getLocation(
                    material,
                    cellPosition
                ),
                previousScreen = Screen.NEWS,
                screenParam = ScreenParam.MATERIAL_CARD
            )
        )
    }

    /**
     * Only tracks analytics: a subscribe event when isFollowing is true, otherwise an unsubscribe
     * event. Both location inputs are null when materialInfo is absent.
     */
    private fun showSubscriptionToast(author: AuthorSubscription) {
        val userId = author.userId.toString()
        val location =
            AnalyticsUtils.getLocation(author.materialInfo?.feedId, author.materialInfo?.cellPosition)
        val screen = Screen.NEWS
        val screenParam = ScreenParam.MATERIAL_CARD
        if (author.isFollowing) {
            publicProfileAnalytics.track(
                ProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId,
                    previousScreen = screen,
                    location = location,
                    screenParam = screenParam
                )
            )
        } else {
            publicProfileAnalytics.track(
                ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId,
                    previousScreen = screen,
                    location = location,
                    screenParam = screenParam
                )
            )
        }
    }

    /**
     * Removes the comment from the list at once and clears the pending id, then asks the
     * interactor to delete it. A failure only sends an error event, and the comment is not put
     * back into the list. Does nothing when no comment is pending.
     */
    private fun removeComment() {
        val commentIndex = state.state.commentToRemove ?: return

        val newState = state.state.copy(
            comments = withoutComment(state.state.comments, commentIndex).toImmutable(),
            commentToRemove = null
        )

        dispatch { newState }

        viewModelScope.launch(commentRemovalHandler(commentIndex)) {
            newsInteractor.removeComment(newState, commentIndex)
        }
    }

    /**
     * Turns a failed removal into an error event. The send runs in a new coroutine because the
     * handler body is not a suspend context.
     */
    private fun commentRemovalHandler(commentId: Int): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            viewModelScope.launch {
                events.send(ScreenAction.Error(ErrorMapper.mapError(throwable)))
            }
        }

    /**
     * Builds a state in which the user's comments are either marked as loading or set to the given
     * blocked status; isBlocked is ignored while isLoading is true.
     */
    private fun updateCommentsBlocking(userId: Int, isLoading: Boolean, isBlocked: Boolean): NewsState =
        state.state.copy(
            comments = if (isLoading) {
                setCommentLoading(state.state.comments, userId).toImmutable()
            } else {
                setAuthorBlocked(state.state.comments, userId, isBlocked).toImmutable()
            }
        )

    /**
     * Marks the user's comments as loading and unblocks the user in a coroutine. Success tracks a
     * UGC policy fact; failure resets the comments to blocked and sends BlockingError.
     */
    private fun unblockClick(userId: Int) {
        viewModelScope.launch {
            runCatching {
                newsDependency.blockingRepository.unblock(userId)
            }.onSuccess {
                newsDependency.ugcPolicyAnalytics.track(
                    UgcPolicyAnalytics.Event.Fact(
                        UgcPolicyAnalytics.Target.User(userId),
                        UgcPolicyAnalytics.Kind.COMMENT,
                        screen = Screen.NEWS,
                        eventType = ShareEvent.FACT
                    )
                )
            }.onFailure {
                dispatch { updateCommentsBlocking(userId, isLoading = false, isBlocked = true) }
                events.send(ScreenAction.BlockingError)
            }
        }
        dispatch { updateCommentsBlocking(userId, isLoading = true, isBlocked = true) }
    }

    /**
     * Only tracks the share click; nothing in this method opens a share screen.
     */
    private fun shareMaterial(screenParam: ScreenParam) {
        newsDependency.shareAnalytics.trackEvent(
            value = screenParam,
            type = ContentType.MATERIAL,
            action = ShareAction.SHARE,
            event = ShareEvent.CLICK,
            newsId = AnalyticsUtils.getIdentifier(
                ClickLocation.NEWS,
                state.state.materialId
            ),
            screen = Screen.NEWS.screenName
        )
    }

    /**
     * ADD or REMOVE follows the flag returned by the interactor, while the news id comes from the
     * state at the time of the click.
     */
    private fun sendFavoriteAnalytics(newState: NewsState, screenParam: ScreenParam, oldState: NewsState) {
        val action = if (newState.isFavorite) ShareAction.ADD else ShareAction.REMOVE
        newsDependency.shareAnalytics.trackEvent(
            value = screenParam,
            type = ContentType.MATERIAL,
            action = action,
            event = ShareEvent.RESPONSE,
            newsId = AnalyticsUtils.getIdentifier(
                ClickLocation.NEWS,
                oldState.materialId
            ),
            screen = Screen.NEWS.screenName
        )
    }

}
