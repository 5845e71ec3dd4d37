/*
 * Holds the article screen's state in a ViewModel and turns ArticleActions from the UI into state
 * changes, one-shot effects, navigation and analytics. Actions enter through onAction, which
 * routes each one to a private handler. Handlers change ArticleState through stateStore, mostly
 * via sendEffect, and report failures through effects. Favorite and subscribe clicks go through
 * two shared flows so that one collector handles them in order. init starts long-running
 * collectors for config, auth, comments, favorites, ratings, author blocking and subscription
 * events. Many paths update the UI first and then replace or revert it when the server answers;
 * signed-out users are sent to authorization with a post-auth action instead.
 */
package ru.x5.feature_article.mvi

import app.article2.ArticleState
import app.author.UserAction as SubscriptionEvent
import items.markAuthorBlocked
import items.clearItemFlags as withCommentReverted
import app.article.ContentType
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.fendatra.rating_material.models.Rating
import app.rating.RatingMaterialInteractor
import app.readmore.ReadMoreInteractor
import app.readmore.ReadMoreState
import app.readmore.withSubscribedAuthor
import app.readmore.withSubscriptionsReset
import app.readmore.withBlockedAuthor
import app.analytics2.UgcPolicyAnalytics as BlockEvents
import app.analytics2.ProfileAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article2.ArticleDataSource
import app.article2.ArticleScreenDependencies
import ru.x5.feature_article.mvi.ArticleEffect
import app.author.FollowingState
import app.author.toFollowingState
import app.author.withMaterialInfo
import app.article3.TableOfContentsStore
import items.clearItemFlags
import items.markItemHighlighted
import items.markAuthorLoading
import app.article.ContentBlock
import app.config2.AppConfig
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.article.MaterialTag as Tag
import app.article.ContentKeys
import content.contentKey
import app.error.mapError
import app.analytics.model.MaterialAction
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails as EventObject
import app.analytics4.InteractionEvent as EventType
import app.navigation2.Route
import kotlinx.coroutines.flow.StateFlow
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui4.StateListener
import app.navigation2.PostAuthAction
import app.navigation2.NavGraph
import app.readmore.toAnalyticsParams
import app.screens.AnalyticsLocation as AuthSource
import app.screens.Screen as ScreenType
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.analytics2.ScrollTracker
import app.toggle.ToggleState
import app.tooltip.TooltipPreferences
import app.ads.TipType as TooltipPlace

/**
 * articleStateLogger is only handed to stateStore; the other dependencies stay for the ViewModel's
 * whole lifetime.
 */
class ArticleStore(
    initialState: ArticleState,
    articleStateLogger: StateListener<ArticleState>,
    private val articleDependency: ArticleScreenDependencies,
    private val articleInteractor: ArticleDataSource,
    private val readMoreInteractor: ReadMoreInteractor,
    private val ratingMaterialInteractor: RatingMaterialInteractor
) : ViewModel() {

    /**
     * Single owner of ArticleState; showError is the error callback given to it, so errors it
     * reports end up as a mapped error in the state.
     */
    private val stateStore = StateStore(
        initialState,
        { e -> showError(e) },
        articleStateLogger
    )

    /**
     * Carries one-shot effects, such as mapped errors and BlockingError, separately from
     * ArticleState.
     */
    val effects = SingleEventChannel<ArticleEffect>()
    /**
     * With no replay and room for one extra item, tryEmit fails while one click is being processed
     * and another already waits, so further clicks are dropped; each item pairs the click-time
     * state with the click location.
     */
    private val favoriteFlows = MutableSharedFlow<Pair<ArticleState, ClickLocation>>(
        extraBufferCapacity = 1
    )
    /**
     * Filled with the suspending emit, so a subscribe click waits for buffer room instead of being
     * dropped.
     */
    private val subscribeFlows = MutableSharedFlow<FollowingState>(
        extraBufferCapacity = 1
    )

    /**
     * Each call below starts its own coroutine or collector in viewModelScope; they all live until
     * the ViewModel is cleared.
     */
    init {
        observeConfig()
        viewModelScope.launch {
            // The flag is read once, when this coroutine runs; observeComments is started only
            // from here, so comments enabled later by config are not observed.
            if (stateStore.state.isCommentsEnabled) observeComments()
        }
        observeAuth()
        observeFavoriteClicks()
        observeSubscribeClicks()
        subscribeToFavorites()
        subscribeToRatings()
        observeAuthorBlockingEvents()
        observeSubscriptionEvents()
    }

    /**
     * Goes through updateState rather than sendEffect, so a shown error stays.
     */
    private fun hideTooltip() {
        stateStore.updateState { state -> state.copy(shouldShowTooltip = false) }
    }

    /**
     * Every UI action enters here; the branches are grouped, and comment, rating and read-more
     * actions go to their own handlers.
     */
    fun onAction(action: ArticleAction) {
        when (action) {
            is ArticleAction.Load -> loadData()
            is ArticleAction.OnAgeConfirmed -> onAgeConfirmed()
            is ArticleAction.UnblockClick -> unblockClick(action.userId, action.confirmed)
            is ArticleAction.HandleConfig -> applyConfig(action.config)
            is ArticleAction.HandleAuth -> onAuthHandled(action.authorized)
            is ArticleAction.OnSubscribeClick -> onSubscribeClick(
                action.source,
                action.productId,
                action.title
            )

            is ArticleAction.MarketingClick -> sendMarketingEvent(
                action.marketingId,
                action.type
            )

            is ArticleAction.ShareClick -> shareMaterial(action.location)
            is ArticleAction.SearchByTag -> searchByTag(action.tag)
            is ArticleAction.ClickToFavorite -> onFavoriteClick(action.location, action.analyticsLocation)
            is ArticleAction.CommentAction -> handleCommentAction(action)
            is ArticleAction.RatingAction -> handleRatingAction(action)
            is ArticleAction.ReadMoreAction -> handleReadMoreAction(action)
            // Only records the tooltip as shown; the state flag stays until HideTooltip arrives.
            ArticleAction.OnTooltipShown -> articleDependency.tooltipManager.onShown(TooltipPlace.MATERIAL)
            ArticleAction.HideTooltip -> hideTooltip()
        }
    }

    private fun handleCommentAction(action: ArticleAction.CommentAction) {
        when (action) {
            is ArticleAction.CommentAction.SetCommentsLoading -> {
                // The action's count is passed as the comment id and refreshing as canAdd;
                // setComments reads stateStore.state itself rather than the reducer's argument.
                sendEffect {
                    setComments(
                        commentId = action.count,
                        loading = action.loading,
                        canAdd = action.refreshing
                    )
                }
            }

            is ArticleAction.CommentAction.BlockCommentError -> {
                // Uses updateState, so unlike sendEffect it keeps any shown error.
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
                    type = action.type,
                    textStartPosition = action.startIndex,
                    textEndPosition = action.endIndex
                )
            }

            is ArticleAction.ReadMoreAction.ClickReadMore -> {
                // Navigates without touching the state.
                openComments()
            }

            is ArticleAction.ReadMoreAction.LoadReadMore -> {
                loadReadMore()
            }
        }
    }

    private fun loadReadMore() {
        // The same snapshot, with loading on, is reused by the failure handler, which only flips
        // its loading and error flags.
        val readMoreState = stateStore.state.readMoreState.copy(isLoading = true, isError = false)
        sendEffect { it.copy(readMoreState = readMoreState) }
        // A failed load ends in the block's error state (as the retry above expects), not in a crash.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> sendEffect { it.copy(readMoreState = readMoreState.copy(isLoading = false, isError = true)) } }) {
            val params = articleDependency.getReadMoreBlockConfigUseCase.primaryItem
            // Materials load for the current article id from the config's content source, and the
            // config's title replaces the loaded block's title.
            val loaded = readMoreInteractor.loadReadMoreMaterials(stateStore.state.id, ContentType.ARTICLE, params.contentSource).copy(title = params.title)
            sendEffect { it.copy(readMoreState = loaded) }
        }
    }

    private fun loadData() {
        // A reload clears any shown error and marks the screen loading until the merge below
        // replaces the state.
        sendEffect { it.copy(loading = true, error = null) }
        viewModelScope.launch(stateStore.errorScope) {
            // Snapshot taken before loading, compared below with the state at merge time to detect
            // changes the user made meanwhile.
            val started = stateStore.state
            val loadedState = articleInteractor.load(started).copy(
                loading = false,
                error = null,
                isSuccess = true
            )
            // A failed rating fetch falls back to an idle Rating, so the article still shows
            // without a rating.
            val rating = runCatching {
                ratingMaterialInteractor.getRating(stateStore.state.id, ContentType.ARTICLE)
            }.getOrDefault(Rating(isLoading = false))
            // Starts its own coroutine; a read-more failure only affects that block, not this
            // load.
            loadReadMore()
            sendEffect { current ->
                // A user rate or favourite changed while the article was loading (the action stored
                // for after the sign-in) and not yet in the load stays, the favourite's count being
                // the loaded one with that change; otherwise the loaded ones are taken.
                val switched = current.isFavorite != started.isFavorite && current.isFavorite != loadedState.isFavorite
                // Example: started not favourite, the user favourited during the load so current
                // is true, and the load returned false with a total of 10; switched is true,
                // isFavorite stays true and the total becomes 11. Had the load already returned
                // true, the loaded flag and count are taken.
                loadedState.copy(
                    loading = false,
                    error = null,
                    isFavorite = if (switched) current.isFavorite else loadedState.isFavorite,
                    rating = if (current.rating.userRate == started.rating.userRate) rating else current.rating,
                    isCommentsEnabled = stateStore.state.isCommentsEnabled,
                    totalFavorite = loadedState.totalFavorite + if (!switched) 0 else if (current.isFavorite) 1 else -1
                )
            }
        }
    }

    private fun errorRating(error: Throwable?) {
        // Always clears the loading flag; with a null error nothing is sent.
        sendEffect { it.copy(rating = it.rating.copy(isLoading = false)) }
        viewModelScope.launch {
            // Sending may suspend, so it runs in a coroutine, letting callers such as exception
            // handlers call this synchronously.
            error?.let { effects.send(ArticleEffect.Error(mapError(it))) }
        }
    }

    private fun loadRating() {
        sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
        // As in loadData, a failed rating fetch leaves the rating idle rather than crashing.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> sendEffect { it.copy(rating = it.rating.copy(isLoading = false)) } }) {
            val rating = ratingMaterialInteractor.getRating(stateStore.state.id, ContentType.ARTICLE)
            sendEffect { it.copy(rating = rating) }
        }
    }

    private fun shareMaterial(location: ClickLocation) {
        // Sent as a CLICK event; the author id may be null when the article has no author.
        articleDependency.materialAnalytics.sendAction(
            location,
            EventObject.MATERIAL,
            MaterialAction.SHARE,
            EventType.CLICK,
            stateStore.state.author?.id,
            contentKey(ContentType.ARTICLE, stateStore.state.id),
            ScreenType.ARTICLE.screenName
        )
    }

    private fun searchByTag(tag: Tag) {
        // Opens tag search with the tag as a titled block and the articles filter preselected.
        articleDependency.searchFiltersRouter.openTagSearch(ContentBlock.TitledBlock(tag.id, tag.title), MaterialTypeFilterRadioButton.ArticlesFilter)
    }

    private fun rateMaterial(rate: Int) {
        // Signed-in users rate directly; others go through authorization.
        if (articleDependency.authStore.isAuthorized()) {
            // The loading flag is set here; the rating the server returns replaces it (the
            // rating collector keeps the previous user rate).
            sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
            // Network work runs on the IO dispatcher; any failure goes to errorRating, which
            // clears loading and sends the error.
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> errorRating(e) }) {
                val rating = ratingMaterialInteractor.setupRate(stateStore.state.rating, stateStore.state.id, ContentType.ARTICLE, rate)
                sendEffect { it.copy(rating = rating) }
            }
        } else {
            // The rate travels with the post-auth action so it can be applied after sign-in.
            articleDependency.articleRouter.authorize(PostAuthAction.IndexAction(rate), AuthSource.RATE_MODAL)
        }
    }

    private fun removeRating() {
        if (articleDependency.authStore.isAuthorized()) {
            sendEffect { it.copy(rating = it.rating.copy(isLoading = true)) }
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> errorRating(e) }) {
                val rating = ratingMaterialInteractor.removeRating(stateStore.state.id, ContentType.ARTICLE)
                sendEffect { it.copy(rating = rating) }
            }
        } else {
            // Carries no value: after sign-in only the removal has to be repeated.
            articleDependency.articleRouter.authorize(PostAuthAction.RemoveUserRate, AuthSource.RATE_MODAL)
        }
    }

    /**
     * Read-only view of stateStore's flow that the UI observes.
     */
    val state: StateFlow<ArticleState> get() = stateStore.stateFlow

    /**
     * Hands the reducer straight to stateStore.update; unlike sendEffect it does not clear the
     * error.
     */
    internal fun update(reducer: (ArticleState) -> ArticleState) = stateStore.update(reducer)

    /** Applies the reducer to the current state and clears a shown error. */
    private fun sendEffect(effect: (ArticleState) -> ArticleState) {
        // Every change made through here drops a shown error; paths that must keep it call
        // updateState instead.
        stateStore.updateState { oldState -> effect(oldState).copy(error = null) }
    }

    private fun showError(error: Throwable) {
        stateStore.updateState { it.copy(error = mapError(error)) }
    }

    private fun onAgeConfirmed() {
        // The confirmation is saved first, then the request is hidden for this screen.
        articleDependency.userPreferencesManager.confirmAge()
        stateStore.updateState { it.copy(shouldRequestAgeConfirmation = false) }
    }

    private fun sendMarketingEvent(id: Int, type: String) {
        // Hands the marketing id and type to the router's showError; the state is not changed.
        articleDependency.articleRouter.showError(id, type)
    }

    private fun onAuthHandled(authorized: Boolean) {
        // Every auth emission reloads the whole article.
        loadData()
        stateStore.updateState {
            it.copy(
                isRegistrationBlockEnabled = articleDependency.configRepository.config.value?.isCommentsEnabled == true && !authorized
            )
        }
    }

    private fun applyConfig(config: AppConfig) {
        // Same rule as onAuthHandled, but the comments flag comes from the config passed in and
        // sign-in is read from authStore.
        stateStore.updateState {
            it.copy(
                isCommentsEnabled = config.isCommentsEnabled,
                isRegistrationBlockEnabled = config.isCommentsEnabled && !articleDependency.authStore.isAuthorized()
            )
        }
    }

    /**
     * itemAsType is used both inside the post-auth action and as the source of authorization.
     */
    private fun onFavoriteClick(item: ClickLocation, itemAsType: AuthSource) {
        if (articleDependency.authStore.isAuthorized()) {
            // The pre-toggle state is queued before the optimistic flip; if the buffer is full the
            // click is ignored and the UI is left unchanged.
            if (!favoriteFlows.tryEmit(stateStore.state to item)) return
            val state = stateStore.state
            // Optimistic toggle; example: favourite with 5 saves becomes not favourite with 4, and
            // the reverse goes from 4 to 5.
            val newState = state.copy(
                error = null,
                isFavorite = !state.isFavorite,
                totalFavorite = if (state.isFavorite) state.totalFavorite - 1 else state.totalFavorite + 1
            )
            sendEffect { newState }
        } else {
            articleDependency.articleRouter.authorize(PostAuthAction.OpenLocation(item, itemAsType), itemAsType)
        }
    }

    private fun observeFavoriteClicks() {
        // onEach handles one click at a time; refresh gets the click-time snapshot, success sends
        // analytics from the returned state, and failure reverts.
        favoriteFlows
            .onEach { (state, location) ->
                runCatching { articleInteractor.refresh(state) }
                    .onSuccess { sendFavoriteAnalytics(it, location, state) }
                    .onFailure { switchFavoriteFailure(it, state) }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun switchFavoriteFailure(error: Throwable, state: ArticleState) {
        // The error is sent before the revert, so the one-shot error and the rollback reach the UI
        // in that order.
        effects.send(ArticleEffect.Error(mapError(error)))
        // Takes the click-time snapshot's last confirmed (saved) flag and count and puts both back
        // into the current state.
        sendEffect {
            it.copy(
                isFavorite = state.isFavoriteIntent,
                totalFavorite = state.totalFavoriteIntent
            )
        }
    }

    private fun sendFavoriteAnalytics(newState: ArticleState, location: ClickLocation, state: ArticleState) {
        // The action follows the server's answer rather than the click, so ADD or REMOVE reflects
        // what was actually saved.
        val action = if (newState.isFavorite) MaterialAction.ADD else MaterialAction.REMOVE
        // Sent as a RESPONSE event, with the author and article id from the click-time snapshot.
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
        // An author passed with the action wins; otherwise the article's own author is used, and
        // with neither only the tooltip part below runs.
        val author = material ?: stateStore.state.author?.let { user ->
            user.toFollowingState()
        }

        if (articleDependency.authStore.isAuthorized()) {
            author?.let {
                // emit suspends while the buffer is full, so it runs in its own coroutine on IO
                // instead of blocking the caller.
                viewModelScope.launch(Dispatchers.IO) {
                    subscribeFlows.emit(it.withMaterialInfo(productId, productTitle))
                }
            }
        } else {
            // The author's id and current follow flag are stored with the product data so the
            // toggle can be repeated after sign-in.
            author?.let { state ->
                articleDependency.articleRouter.authorize(
                    PostAuthAction.FollowToUserProfile(
                        state.authorId,
                        state.isFollow,
                        productId,
                        productTitle
                    ),
                    AuthSource.SUBSCRIBE_MODAL
                )
            }
        }

        // Runs on every subscribe click, whatever the sign-in state or author: the tooltip is
        // recorded as shown and hidden.
        articleDependency.tooltipManager.onShown(TooltipPlace.MATERIAL)
        hideTooltip()
    }

    private fun openComments() {
        NavDispatcher.navigateTo(Route.Articles.path)
    }

    private fun observeSubscribeClicks() {
        // The use case consumes subscribeFlows in viewModelScope; the first callback turns its
        // error into an Error effect, and the second gets a FollowingState for sendTrack.
        articleDependency.toggleSubscriptionToAuthorUseCase(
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
            runCatching { articleDependency.authorBlockingRepository.unblockAuthor(id) }
                .onSuccess {
                    // show, passed from the action's confirmed flag, picks the comment plug;
                    // otherwise the material plug is reported.
                    val place = if (show) BlockEvents.PlugType.COMMENT else BlockEvents.PlugType.MATERIAL_PLUG
                    articleDependency.ugcPolicyAnalytics.onEvent(
                        BlockEvents.ReportEvent.UnblockEvent(
                            BlockEvents.ContentType.ProfileType(id),
                            place,
                            contentKey(ContentType.ARTICLE, stateStore.state.id),
                            ScreenType.ARTICLE,
                            EventType.FACT
                        )
                    )
                }
                .onFailure {
                    // On failure the author's comments show blocked again, not loading, and a
                    // one-shot error is sent.
                    sendEffect { it.copy(comments = it.comments.markAuthorBlocked(id, true).toImmutableList()) }
                    // Sent after the comments are marked blocked again, so the error arrives with
                    // the state already restored.
                    effects.send(ArticleEffect.BlockingError)
                }
        }
        // Marks the author's comments loading while the unblock call is running; success does not
        // change comments in this method.
        sendEffect { it.copy(comments = it.comments.markAuthorLoading(id).toImmutableList()) }
    }

    private fun subscribeToFavorites() {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; the collector is given this store.
            articleDependency.favoritesRepository.getFavoritesState().collect(ItemSelectionCollector(this@ArticleStore))
        }
    }

    private fun subscribeToRatings() {
        viewModelScope.launch {
            // Same pattern as subscribeToFavorites, for rating changes.
            articleDependency.ratingRepository.observeRatingChanges().collect(ReadProgressCollector(this@ArticleStore))
        }
    }

    private fun removeComment() {
        // Does nothing when no comment is waiting to be removed.
        stateStore.state.commentToRemove?.let { commentId ->
            val newState = stateStore.state.copy(
                comments = stateStore.state.comments.filter { it.id != commentId }.toImmutableList(),
                commentToRemove = null
            )
            // The comment leaves the list and the dialog id is cleared before the server call, so
            // the UI updates at once.
            sendEffect { newState }
            // On failure the handler puts the id back into commentToRemove and shows the error;
            // the filtered list stays as it is.
            viewModelScope.launch(removeCommentErrorHandler(commentId)) {
                articleInteractor.update(newState, commentId)
            }
        }
    }

    /**
     * Writes through updateState so the error it sets is not cleared by sendEffect.
     */
    private fun removeCommentErrorHandler(commentId: Int) = CoroutineExceptionHandler { _, throwable ->
        stateStore.updateState { it.copy(error = mapError(throwable), commentToRemove = commentId) }
    }

    private fun setComments(commentId: Int, loading: Boolean, canAdd: Boolean): ArticleState {
        val state = stateStore.state
        return state.copy(
            comments = if (loading) {
                // loading true highlights the item with this id; false clears that item's flags.
                state.comments.markItemHighlighted(commentId).toImmutableList()
            } else {
                state.comments.clearItemFlags(commentId).toImmutableList()
            }
        )
    }

    private fun showCommentRemoveDialog(commentId: Int?) {
        // A null id closes the dialog; removeComment later reads the stored id.
        sendEffect { it.copy(commentToRemove = commentId) }
    }

    private fun setBlockCommentError(block: Boolean) {
        stateStore.updateState { it.copy(blockCommentError = block) }
    }

    private fun sendReadMoreAnalytics(type: ContentType, textStartPosition: Int, textEndPosition: Int) {
        // The read-more block's analytics parameters are the receiver for both events below.
        with(stateStore.state.readMoreState.toAnalyticsParams()) {
            // startIndex of the action acts as the target's id in both content keys and in
            // navigation; endIndex only goes to sendClickMaterial.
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
        // Navigation happens after both events are sent.
        articleDependency.readMoreRouter.navigateTo(type, textStartPosition)
    }

    private fun sendTrack(event: FollowingState) {
        val authorId = event.authorId.toString()
        val materialKey = contentKey(ContentType.ARTICLE, stateStore.state.id)
        // The key is built from materialInfo's type and id, which are null when no material info
        // came with the event.
        val trackKey = ContentKeys.keyFor(event.materialInfo?.type, event.materialInfo?.id)
        val screen = ScreenType.ARTICLE
        // Example: a follow from the author header has no material id, so AUTHOR; one from a
        // material card carries an id, so MATERIAL_CARD.
        val location = if (event.materialInfo?.id == null) {
            ClickLocation.AUTHOR
        } else {
            ClickLocation.MATERIAL_CARD
        }
        // isFollow holds the state after the toggle: true sends a subscribe event, false an
        // unsubscribe event.
        if (event.isFollow) {
            articleDependency.profilePublicAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.SubscribeClick(authorId, materialKey, screen, trackKey, location)
            )
            return
        }
        articleDependency.profilePublicAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.UnsubscribeClick(authorId, materialKey, screen, trackKey, location)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clears this article's table-of-contents entry for the tab the start graph selection
        // hands back.
        NavDispatcher.selectStartGraph { tab ->
            TableOfContentsStore.clearTab(tab as NavGraph, stateStore.state.id)
        }
    }


    private fun observeConfig() = scope.launch {
        articleDependency.configRepository.config.collect { config ->
            if (config != null) {
                accept(ArticleAction.HandleConfig(config))
            }
        }
    }

    private fun observeComments() = scope.launch {
        // Skipped while the article is loading, so a comments emission cannot be overwritten by
        // the load's merge.
        articleDependency.commentsRepository.getCommentsFlow("article", state.value.articleId).collect { items ->
            if (!state.value.loading) {
                // Example: 25 comments arrive, so the first 10 are shown and totalComments is 25.
                val next = state.value.copy(
                    comments = items.take(10).toPersistentList(),
                    totalComments = items.size
                )
                updateState { next }
            }
        }
    }

    private fun observeAuth() = scope.launch {
        // Every emission, repeated values included, becomes HandleAuth and therefore a full
        // reload.
        articleDependency.authStore.flow.collect { authorized ->
            accept(ArticleAction.HandleAuth(authorized))
        }
    }

    // Restores the comment with the given id when the launched work fails
    private fun commentErrorHandler(commentId: Int) = CoroutineExceptionHandler { _, _ ->
        updateState { state ->
            state.copy(comments = state.comments.withCommentReverted(commentId).toPersistentList())
        }
    }

    private fun observeAuthorBlockingEvents() = scope.launch {
        // For each blocking change, the author's comments and read-more entries are marked; the
        // article's own author also gets the blocked flag.
        articleDependency.observeAuthorBlockingUseCase.observe { id, value ->
            val currentState = state.value
            val isAuthor = currentState.author?.id == id
            var nextState = currentState.copy(
                comments = currentState.comments.markAuthorBlocked(id, value).toPersistentList(),
                readMoreState = currentState.readMoreState.withBlockedAuthor(id, value)
            )
            if (isAuthor) {
                // A blocked author can't stay subscribed
                val author = if (value) {
                    // Unblocking leaves the follow flag as it was; only blocking clears it.
                    nextState.author?.copy(isFollow = false)
                } else {
                    nextState.author
                }
                nextState = nextState.copy(blocked = value, author = author)
            }
            // nextState is built from a snapshot taken above and replaces the whole state.
            updateState { nextState }
        }
    }

    private fun observeSubscriptionEvents() = scope.launch {
        articleDependency.userProfileRepository.currentState().collect { event ->
            when (event) {
                // Logout resets every read-more subscription and unfollows the article's author.
                SubscriptionEvent.Logout -> updateState {
                    it.copy(
                        readMoreState = it.readMoreState.withSubscriptionsReset(),
                        author = it.author?.copy(isFollow = false)
                    )
                }

                is SubscriptionEvent.Subscribe -> updateState {
                    val author = it.author
                    // Only the matching author takes the new follow flag; the read-more block is
                    // updated regardless of whether the article author matched.
                    val nextAuthor = if (author != null && author.id == event.authorId) {
                        author.copy(isFollow = event.target)
                    } else {
                        author
                    }
                    it.copy(
                        author = nextAuthor,
                        readMoreState = it.readMoreState.withSubscribedAuthor(event.authorId, event.target)
                    )
                }
            }
        }
    }

    // The launchers above were written against a scope, updateState and accept: these are the
    // store's viewModelScope, stateStore.updateState and onAction.
    private val scope get() = viewModelScope

    /**
     * Goes through updateState rather than sendEffect, so a shown error is kept.
     */
    private fun updateState(reducer: (ArticleState) -> ArticleState) = stateStore.updateState(reducer)

    /**
     * Routes actions from the collectors through the same dispatch as UI actions.
     */
    private fun accept(action: ArticleAction) = onAction(action)

    // The names the store's lines use for the state's articleId and the collaborators' calls.
    private val ArticleState.id get() = articleId

    private suspend fun RatingMaterialInteractor.getRating(id: Int, type: ContentType) = loadRating(id, type)

    private suspend fun RatingMaterialInteractor.removeRating(id: Int, type: ContentType) = removeRate(id, type)

    /**
     * authStore is a ToggleState; signed-in is read as the toggle being enabled, and every sign-in
     * check in this store goes through this.
     */
    private fun ToggleState.isAuthorized() = isEnabled()

    private fun TooltipPreferences.onShown(place: TooltipPlace) = markShown(place)

    private fun ScrollTracker.sendAction(
        location: ClickLocation,
        detail: EventObject,
        action: MaterialAction,
        type: EventType,
        authorId: Int?,
        materialKey: String,
        screenName: String,
    ) = sendMaterialClick(location, detail, action, type, authorId, materialKey, screenName)

    private companion object

}
