package ru.x5.feature_article.mvi

import analytics.BlockEvents
import analytics.FollowEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article2.ArticleDataSource
import app.article2.ArticleScreenDependencies
import article.ArticleState
import app.author.FollowingState
import author.fromUserProfile
import author.withMaterialInfo
import cache.ArticleScrollCache
import comments.commentsWith
import comments.commentsWithLoading
import comments.commentsWithout
import app.config2.AppConfig
import content.ContentRoute
import content.ContentType
import content.Tag
import content.analyticsKey
import content.contentKey
import app.error.mapError
import events.EventAction
import events.EventLocation
import events.EventObject
import eventtypes.EventType
import feed.FeedDestination
import feedfilter.ContentFeed
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui4.StateListener
import navigation.AuthAction
import navigation.NavigationTabs
import app.rating.RatingMaterialInteractor
import ratingmodel.MaterialRating
import readmore.ReadMoreInteractor
import readmore.analyticsParams
import screens.AuthSource
import screens.ScreenType
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import tooltips.TooltipPlace

class ArticleStore(
    initialState: ArticleState,
    articleStateLogger: StateListener<ArticleState>,
    private val articleDependency: ArticleScreenDependencies,
    private val articleInteractor: ArticleDataSource,
    private val readMoreInteractor: ReadMoreInteractor,
    private val ratingMaterialInteractor: RatingMaterialInteractor
) : ViewModel() {

    private val stateStore = StateStore(
        initialState,
        { e -> showError(e) },
        articleStateLogger
    )

    private val effects = SingleEventChannel<ArticleEffect>()
    private val favoriteFlows = MutableSharedFlow<Pair<ArticleState, EventLocation>>(
        extraBufferCapacity = 1
    )
    private val subscribeFlows = MutableSharedFlow<FollowingState>(
        extraBufferCapacity = 1
    )

    init {
        viewModelScope.launch {
            articleDependency.configStore.updates().collect { applyConfig(it) }
        }
        viewModelScope.launch {
            // Checked once, against the state at creation. A later config change that turns
            // comments on does not start this collection.
            if (stateStore.state.isCommentsEnabled) {
                articleDependency.commentsRepository.observe("article", stateStore.state.id).collect { comments ->
                    sendEffect { it.copy(comments = comments.toImmutableList()) }
                }
            }
        }
        viewModelScope.launch {
            // Every authorization emission, including the first, triggers a full reload.
            articleDependency.authStore.authorized().collect { onAuthHandled(it) }
        }
        observeFavoriteClicks()
        observeSubscribeClicks()
        subscribeToFavorites()
        subscribeToRatings()
        observeComments()
        observeSubscriptionsEvents()
    }

    private fun hideTooltip() {
        stateStore.updateState { state -> state.copy(tooltipShown = false) }
    }

    fun onAction(action: ArticleAction) {
        when (action) {
            is ArticleAction.Load -> loadData()
            is ArticleAction.OnAgeConfirmed -> onAgeConfirmed()
            is ArticleAction.UnblockClick -> unblockClick(action.id, action.show)
            is ArticleAction.HandleConfig -> applyConfig(action.config)
            is ArticleAction.HandleAuth -> onAuthHandled(action.authorized)
            is ArticleAction.OnSubscribeClick -> onSubscribeClick(
                action.material,
                action.productId,
                action.productTitle
            )

            is ArticleAction.MarketingClick -> sendMarketingEvent(
                action.marketingId,
                action.marketingType
            )

            is ArticleAction.ShareClick -> shareMaterial(action.location)
            is ArticleAction.SearchByTag -> searchByTag(action.tag)
            is ArticleAction.ClickToFavorite -> onFavoriteClick(action.type, action.item)
            is ArticleAction.CommentAction -> handleCommentAction(action)
            is ArticleAction.RatingAction -> handleRatingAction(action)
            is ArticleAction.ReadMoreAction -> handleReadMoreAction(action)
            // Only records the tooltip as shown. The visible state is changed by HideTooltip.
            ArticleAction.OnTooltipShown -> articleDependency.tooltipManager.onShown(TooltipPlace.MATERIAL)
            ArticleAction.HideTooltip -> hideTooltip()
        }
    }

    private fun handleCommentAction(action: ArticleAction.CommentAction) {
        when (action) {
            is ArticleAction.CommentAction.SetCommentsLoading -> {
                setComments(
                    commentId = action.commentId,
                    loading = action.success,
                    canAdd = action.canAdd
                )
            }

            is ArticleAction.CommentAction.BlockCommentError -> {
                setBlockCommentError(true)
            }

            is ArticleAction.CommentAction.ClearBlockCommentError -> {
                setBlockCommentError(false)
            }

            is ArticleAction.CommentAction.ShowCommentRemoveDialog -> {
                showCommentRemoveDialog(action.commentId)
            }

            ArticleAction.CommentAction.RemoveComment -> {
                removeComment()
            }
        }
    }

    private fun handleRatingAction(action: ArticleAction.RatingAction) {
        when (action) {
            is ArticleAction.RatingAction.LoadRating -> {
                loadRating()
            }

            is ArticleAction.RatingAction.ErrorRating -> {
                errorRating(action.error)
            }

            is ArticleAction.RatingAction.RemoveRating -> {
                removeRating()
            }

            is ArticleAction.RatingAction.SetupUserRate -> {
                rateMaterial(action.rate)
            }
        }
    }

    private fun handleReadMoreAction(action: ArticleAction.ReadMoreAction) {
        when (action) {
            is ArticleAction.ReadMoreAction.ClickMaterialReadMore -> {
                sendReadMoreAnalytics(
                    type = action.materialType,
                    textStartPosition = action.textStartPosition,
                    textEndPosition = action.textEndPosition
                )
            }

            is ArticleAction.ReadMoreAction.ClickReadMore -> {
                openComments()
            }

            is ArticleAction.ReadMoreAction.LoadReadMore -> {
                loadReadMore()
            }
        }
    }

    private fun observeComments() {
        viewModelScope.launch {
            articleDependency.commentsRepository.updates().collect { event ->
                sendEffect {
                    // setComments builds from stateStore.state, not from the reducer argument.
                    setComments(
                        commentId = event.commentId,
                        loading = event.isLoading,
                        canAdd = event.canAdd
                    )
                }
            }
        }
    }

    private fun loadReadMore() {
        // The error flag is cleared together with the loading start, so a retry hides the previous
        // error.
        val readMoreState = stateStore.state.readMoreState.copy(isLoading = true, isError = false)
        sendEffect { it.copy(readMoreState = readMoreState) }
        viewModelScope.launch {
            val loaded = readMoreInteractor.load(stateStore.state.id)
            sendEffect { it.copy(readMoreState = loaded) }
        }
    }

    private fun loadData() {
        sendEffect { it.copy(isLoading = true, error = null) }
        viewModelScope.launch(stateStore.exceptionHandler) {
            val loadedState = articleInteractor.load(stateStore.state).copy(
                isLoading = false,
                error = null,
                isLoaded = true
            )
            // A failed rating fetch falls back to an idle rating, so it never fails the whole
            // article load.
            val rating = runCatching {
                ratingMaterialInteractor.getRating(stateStore.state.id, ContentType.ARTICLE)
            }.getOrDefault(MaterialRating(isLoading = false))
            // Read-more loads in its own coroutine, so an error there does not affect the article
            // state set below.
            loadReadMore()
            sendEffect { current ->
                // The confirmed favorite flag of the current state survives the reload
                val favoritesCount = if (current.savedFavorite != loadedState.savedFavorite) {
                    loadedState.savedFavoritesCount + 1
                } else {
                    loadedState.savedFavoritesCount
                }
                loadedState.copy(
                    isLoading = false,
                    error = null,
                    savedFavorite = current.savedFavorite,
                    isFavorite = current.savedFavorite,
                    rating = rating,
                    isCommentsEnabled = stateStore.state.isCommentsEnabled,
                    savedFavoritesCount = favoritesCount,
                    favoritesCount = favoritesCount
                )
            }
        }
    }

    private fun errorRating(error: Throwable) {
        // The loading flag is cleared before the error is reported. The rating value itself stays
        // as it was.
        sendEffect { it.copy(rating = it.rating.copy(isLoading = false)) }
        viewModelScope.launch {
            // The one-shot error is sent from a coroutine, independent of the state update above.
            effects.send(ArticleEffect.Error(mapError(error)))
        }
    }

    private fun loadRating() {
        sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
        viewModelScope.launch {
            val rating = ratingMaterialInteractor.getRating(stateStore.state.id, ContentType.ARTICLE)
            sendEffect { it.copy(rating = rating) }
        }
    }

    private fun shareMaterial(location: EventLocation) {
        articleDependency.materialAnalytics.sendAction(
            location,
            EventObject.MATERIAL,
            EventAction.SHARE,
            EventType.CLICK,
            stateStore.state.author?.id,
            contentKey(ContentType.ARTICLE, stateStore.state.id),
            ScreenType.ARTICLE.screenName
        )
    }

    private fun searchByTag(tag: Tag) {
        articleDependency.navigator.navigate(ContentRoute.ByTag(tag.id, tag.title))
    }

    private fun rateMaterial(rate: Int) {
        if (articleDependency.authStore.isAuthorized()) {
            // Only the loading flag is set here. The new rating value is not written by this
            // method.
            sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
            viewModelScope.launch(Dispatchers.IO) {
                ratingMaterialInteractor.rate(stateStore.state.id, ContentType.ARTICLE, rate)
            }
        } else {
            // The pending rate is carried in the auth action so it can be applied after sign-in.
            articleDependency.router.openAuth(AuthAction.Rate(rate), AuthSource.RATE_IT_BLOCK)
        }
    }

    private fun removeRating() {
        if (articleDependency.authStore.isAuthorized()) {
            sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
            viewModelScope.launch(Dispatchers.IO) {
                ratingMaterialInteractor.removeRating(stateStore.state.id, ContentType.ARTICLE)
            }
        } else {
            // Unauthorized users are sent to auth. The rating is not touched locally.
            articleDependency.router.openAuth(AuthAction.RemoveRating, AuthSource.RATE_IT_BLOCK)
        }
    }

    /**
     * Returns the one-shot effect channel. The state itself is exposed by getStateFlow.
     */
    fun getState(): SingleEventChannel<ArticleEffect> = effects

    fun getStateFlow(): StateStore<ArticleState> = stateStore

    /** Applies the reducer to the current state and clears a shown error. */
    private fun sendEffect(effect: (ArticleState) -> ArticleState) {
        // Every update made through this helper drops the error, so any path that must keep or set
        // an error calls stateStore.updateState directly.
        stateStore.updateState { oldState -> effect(oldState).copy(error = null) }
    }

    private fun showError(error: Throwable) {
        // This goes through updateState directly, because sendEffect would clear the error it
        // sets.
        stateStore.updateState { it.copy(error = mapError(error)) }
    }

    private fun onAgeConfirmed() {
        articleDependency.ageRestriction.confirm()
        // Confirmation is recorded first, then the prompt is hidden.
        stateStore.updateState { it.copy(showAgeConfirmation = false) }
    }

    private fun sendMarketingEvent(id: Int, type: String) {
        articleDependency.router.openPromo(id, type)
    }

    private fun onAuthHandled(authorized: Boolean) {
        loadData()
        stateStore.updateState {
            it.copy(
                needsAuthForComments = articleDependency.configStore.value.isCommentsEnabled && !authorized
            )
        }
    }

    private fun applyConfig(config: AppConfig) {
        stateStore.updateState {
            it.copy(
                isCommentsEnabled = config.isCommentsEnabled,
                needsAuthForComments = config.isCommentsEnabled && !articleDependency.authStore.isAuthorized()
            )
        }
    }

    private fun onFavoriteClick(item: EventLocation, itemAsType: AuthSource) {
        if (articleDependency.authStore.isAuthorized()) {
            // The snapshot is taken before the toggle below, so switchFavorite receives the state
            // as it was at click time and a failure can roll back to it. tryEmit never suspends,
            // which keeps this click handler non-suspending.
            favoriteFlows.tryEmit(stateStore.state to item)
            val state = stateStore.state
            val newState = state.copy(
                error = null,
                isFavorite = !state.isFavorite,
                favoritesCount = if (state.isFavorite) state.favoritesCount - 1 else state.favoritesCount + 1
            )
            sendEffect { newState }
        } else {
            // Unauthorized: the favorite is not toggled, and the location and source travel with
            // the auth action.
            articleDependency.router.openAuth(AuthAction.AddToFavorite(item, itemAsType), itemAsType)
        }
    }

    private fun observeFavoriteClicks() {
        hq.m.k(favoriteFlows)
            .onEach { (state, location) ->
                articleInteractor.switchFavorite(state)
                    .onSuccess { sendFavoriteAnalytics(it, location, state) }
                    .onFailure { switchFavoriteFailure(it, state) }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun switchFavoriteFailure(error: Throwable, state: ArticleState) {
        effects.send(ArticleEffect.Error(mapError(error)))
        // Rebuilds from the click-time snapshot rather than the current state, putting both the
        // flag and the count back to their last confirmed (saved) values.
        sendEffect {
            state.copy(
                isFavorite = state.savedFavorite,
                favoritesCount = state.savedFavoritesCount
            )
        }
    }

    private fun sendFavoriteAnalytics(newState: ArticleState, location: EventLocation, state: ArticleState) {
        // The direction comes from the server-returned state, not the optimistic one.
        val action = if (newState.isFavorite) EventAction.ADD else EventAction.REMOVE
        articleDependency.materialAnalytics.sendAction(
            location,
            EventObject.MATERIAL,
            action,
            EventType.RESPONSE,
            state.author?.id,
            contentKey(ContentType.ARTICLE, state.id),
            ScreenType.ARTICLE.screenName
        )
    }

    private fun onSubscribeClick(
        material: FollowingState?,
        productId: Int?,
        productTitle: String?
    ) {
        // An explicitly passed author wins over the article's own author. If neither exists,
        // nothing is emitted and no auth screen opens, but the tooltip below is still dismissed.
        val author = material ?: stateStore.state.author?.let { user ->
            fromUserProfile(user)
        }

        if (articleDependency.authStore.isAuthorized()) {
            author?.let {
                // emit suspends, so it runs in its own coroutine to keep this entry point
                // non-suspending.
                viewModelScope.launch(Dispatchers.IO) {
                    subscribeFlows.emit(withMaterialInfo(it, productId, productTitle))
                }
            }
        } else {
            author?.let { state ->
                articleDependency.router.openAuth(
                    AuthAction.Subscribe(
                        state.authorId,
                        state.isFollow,
                        productId,
                        productTitle
                    ),
                    AuthSource.SUBSCRIBE_MODAL
                )
            }
        }

        // Any subscribe click counts as having seen the tooltip, whether or not the user is
        // authorized.
        articleDependency.tooltipManager.onShown(TooltipPlace.MATERIAL)
        hideTooltip()
    }

    private fun openComments() {
        articleDependency.navigator.openScreen(FeedDestination(filter = ContentFeed.Articles))
    }

    private fun observeSubscribeClicks() {
        articleDependency.followHandler.handleClicks(
            subscribeFlows,
            viewModelScope,
            { _, error, _ -> effects.send(ArticleEffect.Error(mapError(error))) },
            { sendTrack(it) }
        )
    }

    private fun unblockClick(
        id: Int,
        show: Boolean,
    ) {
        viewModelScope.launch {
            runCatching { articleDependency.userBlocking.unblock(id) }
                .onSuccess {
                    // show selects the comment placement. Otherwise the event is logged for the
                    // material plug.
                    val place = if (show) BlockEvents.Place.COMMENT else BlockEvents.Place.MATERIAL_PLUG
                    articleDependency.blockAnalytics.send(
                        BlockEvents.Action.Unblock(
                            BlockEvents.Target.User(id),
                            place,
                            contentKey(ContentType.ARTICLE, stateStore.state.id),
                            ScreenType.ARTICLE,
                            EventType.FACT
                        )
                    )
                }
                .onFailure {
                    // On failure the comment is restored to not-loading with adding allowed, and a
                    // one-shot error is sent.
                    sendEffect { setComments(commentId = id, loading = false, canAdd = true) }
                    effects.send(ArticleEffect.UnblockError)
                }
        }
        setComments(commentId = id, loading = true, canAdd = true)
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            articleDependency.userProfileRepository.subscriptions().collect { event ->
                if (event.shouldMaterialUpdate) {
                    sendEffect {
                        it.copy(author = it.author?.copy(isFollow = event.isFollowing))
                    }
                }
            }
        }
    }

    private fun subscribeToFavorites() {
        viewModelScope.launch {
            articleDependency.favoritesRepository.observe().collect { update ->
                if (update.materialId == stateStore.state.id) {
                    sendEffect {
                        // An external update counts as confirmed, so both the shown and the saved
                        // flag are set. Counts are left unchanged.
                        it.copy(isFavorite = update.isFavorite, savedFavorite = update.isFavorite)
                    }
                }
            }
        }
    }

    private fun subscribeToRatings() {
        viewModelScope.launch {
            articleDependency.ratingRepository.observe().collect { update ->
                if (update.materialId == stateStore.state.id) {
                    sendEffect { it.copy(rating = update.rating) }
                }
            }
        }
    }

    /**
     * Does nothing when no comment is pending removal. The list is updated before the request, and
     * the same newState is passed to the interactor.
     */
    private fun removeComment() {
        stateStore.state.commentToRemove?.let { commentId ->
            val newState = stateStore.state.copy(
                comments = commentsWithout(stateStore.state.comments, commentId).toImmutableList(),
                commentToRemove = null
            )
            sendEffect { newState }
            viewModelScope.launch(removeCommentErrorHandler(commentId)) {
                articleInteractor.removeComment(newState, commentId)
            }
        }
    }

    /**
     * Uses updateState so the error survives. It puts the id back into commentToRemove so the
     * removal can be asked for again. The comment already taken out of the list is not re-added
     * here.
     */
    private fun removeCommentErrorHandler(commentId: Int) = CoroutineExceptionHandler { _, throwable ->
        stateStore.updateState { it.copy(error = mapError(throwable), commentToRemove = commentId) }
    }

    /**
     * loading true marks the comment as loading. false restores it with the given canAdd flag.
     */
    private fun setComments(commentId: Int, loading: Boolean, canAdd: Boolean): ArticleState {
        val state = stateStore.state
        return state.copy(
            comments = if (loading) {
                commentsWithLoading(state.comments, commentId).toImmutableList()
            } else {
                commentsWith(state.comments, commentId, canAdd).toImmutableList()
            }
        )
    }

    private fun showCommentRemoveDialog(commentId: Int?) {
        sendEffect { it.copy(commentToRemove = commentId) }
    }

    private fun setBlockCommentError(block: Boolean) {
        stateStore.updateState { it.copy(blockCommentError = block) }
    }

    private fun sendReadMoreAnalytics(type: ContentType, textStartPosition: Int, textEndPosition: Int) {
        with(stateStore.state.readMoreState.analyticsParams()) {
            articleDependency.readMoreAnalytics.sendClickReadMore(
                contentKey(type, textStartPosition),
                contentKey(ContentType.ARTICLE, stateStore.state.id),
                this
            )
            articleDependency.readMoreAnalytics.sendClickMaterial(
                textEndPosition,
                contentKey(ContentType.ARTICLE, stateStore.state.id),
                contentKey(type, textStartPosition),
                this
            )
        }
        // Analytics are sent before the material is opened, both using the same start position as
        // the key.
        articleDependency.materialOpener.open(type, textStartPosition)
    }

    private fun sendTrack(event: FollowingState) {
        val authorId = event.authorId.toString()
        val materialKey = contentKey(ContentType.ARTICLE, stateStore.state.id)
        val trackKey = analyticsKey(event.analyticsData?.trackId, event.analyticsData?.materialId)
        val screen = ScreenType.ARTICLE
        // Without a material id in the analytics data the click is attributed to the author
        // location.
        val location = if (event.analyticsData?.materialId == null) {
            EventLocation.AUTHOR
        } else {
            EventLocation.MATERIAL_CARD
        }
        // Follow and unfollow are exclusive. The early return prevents sending both.
        if (event.isFollow) {
            articleDependency.followAnalytics.send(
                FollowEvents.Click.Follow(authorId, materialKey, screen, trackKey, location)
            )
            return
        }
        articleDependency.followAnalytics.send(
            FollowEvents.Click.Unfollow(authorId, materialKey, screen, trackKey, location)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the saved scroll position of this article for the current tab only.
        NavigationTabs.withCurrentTab { tab ->
            ArticleScrollCache.clear(tab, stateStore.state.id)
        }
    }

    private companion object

}
