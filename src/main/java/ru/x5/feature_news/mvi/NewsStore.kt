/*
 * Holds the news screen's state in one MutableStateFlow and changes it through reducers, so each
 * change is applied to the latest value. On creation it starts collectors for config, comments,
 * authorization, user actions, the current user, favourites, rating changes and author blocking.
 * UI intents arrive through handleAction and are routed to comment, rating and read-more handlers.
 * Loading the news fetches the item, merges it with fields that other flows keep up to date, then
 * starts the rating and read-more loads separately. Favourite and subscription clicks pass through
 * buffered shared flows to their server calls, and failures reach the UI as one-off effects.
 */
package ru.x5.feature_news.mvi

import androidx.lifecycle.ViewModel
import app.author.UserAction
import kotlinx.collections.immutable.toImmutableList
import comment.Comment
import app.config2.AppConfig
import app.article.ContentKeys
import app.article.ContentType
import items.clearItemFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import material.NewsState
import ru.fendatra.rating_material.models.Rating
import app.readmore.ReadMoreState
import app.readmore.withSubscribedAuthor
import app.readmore.withSubscriptionsReset
import app.screens.Screen
import app.social.CurrentUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import analytics.ClickLocation
import androidx.lifecycle.viewModelScope
import app.analytics.model.MaterialAction
import app.analytics.model.AnalyticsMaterialDetails as EventObject
import app.analytics2.ProfileAnalytics
import app.analytics2.UgcPolicyAnalytics as BlockEvents
import app.analytics4.InteractionEvent as EventType
import app.article.ContentBlock
import app.article.MaterialTag
import app.article.model.Material
import app.author.FollowingState
import app.author.withMaterialInfo
import app.config.ConfigSectionHolder
import app.error.mapError
import app.materials4.MaterialTypeFilterRadioButton
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.rating.RatingMaterialInteractor
import app.readmore.ReadMoreInteractor
import app.readmore.toAnalyticsParams
import app.readmore.withBlockedAuthor
import app.screens.AnalyticsLocation
import app.settings2.SingleEventChannel
import items.markItemHighlighted
import items.markAuthorBlocked
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import material.AuthLauncher
import material.MaterialScreenDependencies
import material.NewsInteractor

/**
 * The news screen's store (bound by app.news.newsScreenModule, shown by app.news.newsNavigation):
 * loads the news item by id (NewsInteractor), its rating and read-more block, and keeps favourite,
 * comments, rating, author blocking and subscriptions in step; one-off effects go to effects.
 */
class NewsStore(
    initialState: NewsState,
    private val newsDependency: MaterialScreenDependencies,
    private val newsInteractor: NewsInteractor,
    private val readMoreInteractor: ReadMoreInteractor,
    private val ratingMaterialInteractor: RatingMaterialInteractor,
    private val newsRouter: AuthLauncher,
    private val readMoreConfig: ConfigSectionHolder,
    private val publicProfileAnalytics: ProfileAnalytics,
) : ViewModel() {

    /**
     * Reducer-based writes receive the latest value inside update, so coroutines writing different
     * fields at the same time do not lose each other's changes.
     */
    private val state = MutableStateFlow(initialState)

    /** One-off effects: errors and the sign-in to subscribe (NewsSingleEventHandler). */
    val effects = SingleEventChannel<ScreenAction>()

    /**
     * Each click carries the state before its optimistic flip and its location. With
     * extraBufferCapacity 1, one click can wait while the previous switch is still running;
     * tryEmit returns false when that slot is taken.
     */
    private val favoriteClicks = MutableSharedFlow<Pair<NewsState, ClickLocation>>(extraBufferCapacity = 1)
    /**
     * Read by toggleSubscriptionToAuthorUseCase, which observeSubscribeClicks hands this flow to.
     */
    private val subscribeClicks = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)

    /**
     * Each source is collected in its own viewModelScope coroutine, so they run independently and
     * are all cancelled when the ViewModel is cleared.
     */
    init {
        // ValueCollector applies non-null configs to the comment and registration-block flags and
        // skips nulls.
        viewModelScope.launch { newsDependency.configRepository.config.collect(ValueCollector()) }
        viewModelScope.launch {
            // Checked once, against the initial state, as the article does.
            if (state.value.isCommentsEnabled) {
                // RatingsCollector receives this comment list and writes it into the state unless
                // the screen is loading.
                newsDependency.commentsRepository.getCommentsFlow("news", state.value.newsId).collect(RatingsCollector())
            }
        }
        // Every authorization emission, the first included, loads the news again.
        viewModelScope.launch { newsDependency.authStore.flow.collect(FlagCollector()) }
        // UserAction events adjust the read-more block: Subscribe applies withSubscribedAuthor and
        // Logout applies withSubscriptionsReset.
        viewModelScope.launch { newsDependency.userProfileRepository.currentState().collect(EventCollector()) }
        // CountCollector keeps currentUserId in step with the local user, or null when there is
        // none.
        viewModelScope.launch { newsDependency.currentUserRepository.observeLocalState().collect(CountCollector()) }
        // PageSwitchCollector and RatingCollector receive this store rather than being inner
        // classes, so they can use only its public members, such as dispatch and getState.
        viewModelScope.launch { newsDependency.favoritesRepository.getFavoritesState().collect(PageSwitchCollector(this@NewsStore)) }
        viewModelScope.launch { newsDependency.ratingRepository.observeRatingChanges().collect(RatingCollector(this@NewsStore)) }
        observeFavoriteClicks()
        observeSubscribeClicks()
        observeAuthorBlocking()
    }

    /**
     * Read-only view for the UI; the mutable flow stays private.
     */
    fun getState(): StateFlow<NewsState> = state

    /** Applies the reducer to the current state. */
    fun dispatch(reducer: (NewsState) -> NewsState) = state.update(reducer)

    /**
     * Same as dispatch, for use inside the store. update retries the reducer when another write
     * wins the race, so reducers passed here must have no side effects.
     */
    private fun applyDispatch(reducer: (NewsState) -> NewsState) = state.update(reducer)

    /**
     * Each branch delegates. The nested CommentAction, RatingAction and ReadMoreAction groups are
     * matched as a whole and sent to their own handlers.
     */
    fun handleAction(action: NewsAction) {
        when (action) {
            is NewsAction.Load -> loadData()
            is NewsAction.OnAgeConfirmed -> {
                // The confirmation is stored first, then the flag is cleared in state so the age
                // prompt is not requested again on this screen.
                newsDependency.userPreferencesManager.confirmAge()
                applyDispatch { it.copy(shouldRequestAgeConfirmation = false) }
            }
            is NewsAction.ShareClick -> sendMaterialAction(action.location, MaterialAction.SHARE, EventType.CLICK)
            is NewsAction.ClickToFavorite -> onFavoriteClick(action.location, action.analyticsLocation)
            is NewsAction.HandleAuth -> handleAuthChange(action.authorized)
            is NewsAction.HandleConfig -> action.config?.let { handleConfigEvent(it) }
            is NewsAction.MarketingClick -> newsRouter.sendAuthEvent(action.bannerId, action.type)
            is NewsAction.SubscribeToAuthor -> subscribeToAuthor(action.author, action.position, action.source)
            is NewsAction.UnblockClick -> unblockClick(action.userId)
            is NewsAction.SearchByTag -> searchByTag(action.tag)
            is NewsAction.CommentAction -> handleCommentAction(action)
            is NewsAction.RatingAction -> handleRatingAction(action)
            is NewsAction.ReadMoreAction -> handleReadMoreAction(action)
        }
    }

    private fun handleCommentAction(action: NewsAction.CommentAction) {
        when (action) {
            is NewsAction.CommentAction.SetCommentsLoading -> applyDispatch {
                // While loading, the comment at index is marked with markItemHighlighted; when
                // loading ends, clearItemFlags clears it. Either result is turned back into an
                // immutable list for the state.
                it.copy(
                    comments = if (action.loading) {
                        it.comments.markItemHighlighted(action.index).toImmutableList()
                    } else {
                        it.comments.clearItemFlags(action.index).toImmutableList()
                    }
                )
            }
            is NewsAction.CommentAction.BlockCommentError -> applyDispatch { it.copy(blockCommentError = true) }
            is NewsAction.CommentAction.ClearBlockCommentError -> applyDispatch { it.copy(blockCommentError = false) }
            is NewsAction.CommentAction.ShowCommentRemoveDialog -> applyDispatch { it.copy(commentToRemove = action.commentId) }
            // Takes no parameters: removeComment reads the id stored earlier by
            // ShowCommentRemoveDialog.
            NewsAction.CommentAction.RemoveComment -> removeComment()
        }
    }

    private fun handleRatingAction(action: NewsAction.RatingAction) {
        // ErrorRating with an error goes to handleError, which stops loading and emits an error
        // effect. handleError returns Unit, so the elvis branch runs only for a null error, and
        // then loading just stops.
        when (action) {
            is NewsAction.RatingAction.LoadRating -> {
                // Progress shows before the request; the loaded rating then replaces the whole
                // Rating object.
                applyDispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
                viewModelScope.launch { LoadRatingCoroutine().loadRating() }
            }
            is NewsAction.RatingAction.ErrorRating -> action.error?.let { handleError(it) }
                ?: applyDispatch { it.copy(rating = it.rating.copy(isLoading = false)) }
            is NewsAction.RatingAction.RemoveRating -> if (newsDependency.authStore.isEnabled()) {
                // Signed in, progress shows and RemoveRatingCoroutine withdraws the rate. Signed
                // out, sign-in starts with RemoveUserRate as the action to carry out afterwards.
                applyDispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
                viewModelScope.launch { RemoveRatingCoroutine().removeRating() }
            } else {
                newsRouter.startAuthFlow(PostAuthAction.RemoveUserRate, AnalyticsLocation.RATE_MODAL)
            }
            is NewsAction.RatingAction.SetupUserRate -> if (newsDependency.authStore.isEnabled()) {
                applyDispatch { it.copy(rating = it.rating.copy(isLoading = true)) }
                // The chosen rate is held by the coroutine object, since the action itself is not
                // kept in state.
                viewModelScope.launch { SetupUserRateCoroutine(action.rating).setupUserRate() }
            } else {
                // The rate travels with the sign-in, so it is applied once signed in.
                newsRouter.startAuthFlow(PostAuthAction.IndexAction(action.rating), AnalyticsLocation.RATE_MODAL)
            }
        }
    }

    private fun handleReadMoreAction(action: NewsAction.ReadMoreAction) {
        when (action) {
            is NewsAction.ReadMoreAction.LoadReadMore -> loadReadMore()
            // "All" of the read-more block opens the materials list, as on the article.
            is NewsAction.ReadMoreAction.ClickReadMore -> NavDispatcher.navigateTo(Route.Articles.path)
            is NewsAction.ReadMoreAction.ClickMaterialReadMore -> {
                // The clicked material's key, this news item's key and the current read-more
                // parameters are sent before navigating, so the event describes the block as it
                // was at click time.
                newsDependency.readMoreAnalytics.sendClickReadMore(
                    ContentKeys.contentKey(action.type, action.position),
                    ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                    state.value.readMoreState.toAnalyticsParams(),
                )
                newsDependency.readMoreRouter.navigateTo(action.type, action.position)
            }
        }
    }

    private fun loadReadMore() {
        // Error is reset and loading set before the request. LoadReadMoreCoroutine then replaces
        // readMoreState whole, with either the loaded block or an error state.
        applyDispatch { it.copy(readMoreState = it.readMoreState.copy(isLoading = true, isError = false)) }
        viewModelScope.launch { LoadReadMoreCoroutine().loadReadMore() }
    }

    /** The read-more block of this news item, with the content source and title of the config. */
    private suspend fun ReadMoreInteractor.getReadMore(id: Int, type: ContentType): ReadMoreState {
        // primaryItem supplies both the content source passed to loadReadMoreMaterials and the
        // title copied over the result, so the title shown comes from config rather than from the
        // response.
        val params = readMoreConfig.primaryItem
        return loadReadMoreMaterials(id, type, params.contentSource).copy(title = params.title)
    }

    private fun loadData() {
        applyDispatch { it.copy(loading = true, error = null) }
        // This handler turns any failure of loadNews or the merge into state.error with loading
        // false, instead of the exception escaping viewModelScope.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> handleLoadError(e) }) {
            // The state at start is kept so that, after the load, the store can tell whether the
            // user toggled the favourite in the meantime.
            val started = state.value
            val loaded = newsInteractor.loadNews(started)
            applyDispatch { current ->
                // A favourite switched while the news was loading keeps its flags and counts.
                val favourite = if (current.isFavorite == started.isFavorite && current.isFavoriteIntent == started.isFavoriteIntent) loaded else current
                // Example: the load starts with isFavorite false, and the user taps during it, so
                // current has true and totalFavorite 5 becomes 6. The equality check fails, so
                // current's flags and counts are kept rather than the server's false. Rating,
                // read-more, comment flags and user id always come from current.
                loaded.copy(
                    loading = false,
                    error = null,
                    isFavorite = favourite.isFavorite,
                    isFavoriteIntent = favourite.isFavoriteIntent,
                    totalFavorite = favourite.totalFavorite,
                    totalFavoriteIntent = favourite.totalFavoriteIntent,
                    rating = current.rating,
                    readMoreState = current.readMoreState,
                    isCommentsEnabled = current.isCommentsEnabled,
                    isRegistrationBlockEnabled = current.isRegistrationBlockEnabled,
                    currentUserId = current.currentUserId,
                )
            }
            // Rating and read-more load on their own, so a failure there keeps the news shown.
            viewModelScope.launch { LoadRatingCoroutine().loadRating() }
            // Unlike the rating load, loadReadMore first marks the read-more block as loading.
            loadReadMore()
        }
    }

    private fun handleLoadError(error: Throwable) {
        // mapError turns the throwable into the screen's error value; the other fields of the
        // state stay as they were.
        applyDispatch { it.copy(loading = false, error = mapError(error)) }
    }

    /** A failed rating or comment request: the rating stops loading and the error is shown once. */
    private fun handleError(error: Throwable) {
        applyDispatch { it.copy(rating = it.rating.copy(isLoading = false)) }
        // The effect is sent from a new coroutine, so handleError can also be called from plain,
        // non-suspending handlers.
        viewModelScope.launch { effects.send(ScreenAction.Error(mapError(error))) }
    }

    private fun handleAuthChange(authorized: Boolean) {
        // Reloads in both directions, so signing in and signing out both refetch the item.
        loadData()
        // The registration block shows only when the latest config has comments enabled and the
        // user is signed out. Before any config arrives, value is null, the comparison is false
        // and the block stays hidden.
        applyDispatch {
            it.copy(
                isRegistrationBlockEnabled =
                    newsDependency.configRepository.config.value?.isCommentsEnabled == true && !authorized
            )
        }
    }

    /**
     * Here the signed-in flag is read from authStore, so config and auth emissions apply the same
     * rule, each from the source it lacks.
     */
    private fun handleConfigEvent(config: AppConfig) {
        applyDispatch {
            it.copy(
                isCommentsEnabled = config.isCommentsEnabled,
                isRegistrationBlockEnabled = config.isCommentsEnabled && !newsDependency.authStore.isEnabled(),
            )
        }
    }

    private fun onFavoriteClick(location: ClickLocation, analyticsLocation: AnalyticsLocation) {
        if (newsDependency.authStore.isEnabled()) {
            // The click-time state goes to the server switch, so a failure can roll back to it.
            if (!favoriteClicks.tryEmit(state.value to location)) return
            // Optimistic flip: for example, isFavorite true with totalFavorite 12 shows false and
            // 11 at once, and observeFavoriteClicks later overwrites both with the server's
            // values. A click dropped by tryEmit returns before this, so the UI does not flip for
            // a switch that will not run.
            applyDispatch {
                it.copy(
                    isFavorite = !it.isFavorite,
                    totalFavorite = if (it.isFavorite) it.totalFavorite - 1 else it.totalFavorite + 1,
                )
            }
        } else {
            // Signed out: nothing changes locally, and sign-in starts with OpenLocation carrying
            // the click location.
            newsRouter.startAuthFlow(PostAuthAction.OpenLocation(location, analyticsLocation), analyticsLocation)
        }
    }

    /**
     * onEach handles switches one at a time in click order, and each switch receives the state
     * captured before its own optimistic flip.
     */
    private fun observeFavoriteClicks() {
        favoriteClicks
            .onEach { (clickState, location) ->
                newsInteractor.switchFavorite(clickState)
                    .onSuccess { saved ->
                        applyDispatch {
                            // On success the server's values replace both the shown flags and
                            // counts and the intent values that a later rollback falls back to.
                            it.copy(
                                isFavorite = saved.isFavorite,
                                isFavoriteIntent = saved.isFavoriteIntent,
                                totalFavorite = saved.totalFavorite,
                                totalFavoriteIntent = saved.totalFavoriteIntent,
                            )
                        }
                        // The analytics action follows the saved result, not the tap: a switch
                        // that ends favourited reports ADD.
                        val action = if (saved.isFavorite) MaterialAction.ADD else MaterialAction.REMOVE
                        sendMaterialAction(location, action, EventType.RESPONSE)
                    }
                    .onFailure { error ->
                        effects.send(ScreenAction.Error(mapError(error)))
                        // Back to the last saved flag and count.
                        applyDispatch {
                            // Example: clickState had isFavoriteIntent false and
                            // totalFavoriteIntent 7, so after a failed add the star returns to off
                            // and the count to 7, whatever the flip showed.
                            it.copy(isFavorite = clickState.isFavoriteIntent, totalFavorite = clickState.totalFavoriteIntent)
                        }
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The content key is built from NEWS and the current newsId, and the screen name is always the
     * news screen's.
     */
    private fun sendMaterialAction(location: ClickLocation, action: MaterialAction, type: EventType) {
        newsDependency.materialAnalytics.sendMaterialClick(
            location,
            EventObject.MATERIAL,
            action,
            type,
            null,
            ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
            Screen.NEWS.screenName,
        )
    }

    /**
     * Opens tag search limited to news, passing the tag as a titled block with its id and title.
     */
    private fun searchByTag(tag: MaterialTag) {
        newsDependency.searchFiltersRouter.openTagSearch(
            ContentBlock.TitledBlock(tag.id, tag.title),
            MaterialTypeFilterRadioButton.NewsFilter,
        )
    }

    private fun subscribeToAuthor(author: FollowingState, position: Int?, source: String?) {
        // The material the author was followed from (id, type) goes with the analytics and sign-in.
        val following = author.withMaterialInfo(position, source)
        // Signed in, the enriched following state is handed to subscribeClicks and processed by
        // the use case.
        if (newsDependency.authStore.isEnabled()) {
            subscribeClicks.tryEmit(following)
        } else {
            // Sign-in first (NewsEventEmitter); the subscription follows it.
            viewModelScope.launch { effects.send(ScreenAction.AuthorSubscription(following, position, source)) }
        }
    }

    private fun observeSubscribeClicks() {
        // The use case receives the click flow and the scope and performs the toggling. The first
        // callback turns a failure into an error effect and ignores its other two arguments; the
        // second callback does nothing.
        newsDependency.toggleSubscriptionToAuthorUseCase(
            subscribeClicks,
            viewModelScope,
            { _, error, _ -> effects.send(ScreenAction.Error(mapError(error))) },
            { },
        )
    }

    /** Unblocks an author (of a comment or a read-more material); the comment shows loading meanwhile. */
    private fun unblockClick(userId: Int) {
        // Comments whose score equals userId get isDeleting as a loading mark before the request.
        applyDispatch { it.copy(comments = it.comments.map { c -> if (c.score == userId) c.copy(isDeleting = true) else c }.toImmutableList()) }
        // LoadExceptionHandler receives userId, so a failure clears the loading mark on exactly
        // these comments.
        viewModelScope.launch(LoadExceptionHandler(userId)) {
            newsDependency.authorBlockingRepository.unblockAuthor(userId)
            // The unblock event is sent only after unblockAuthor returns; if it throws, no event
            // goes out.
            newsDependency.ugcPolicyAnalytics.onEvent(
                BlockEvents.ReportEvent.UnblockEvent(
                    BlockEvents.ContentType.ProfileType(userId),
                    BlockEvents.PlugType.COMMENT,
                    ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                    Screen.NEWS,
                    EventType.FACT,
                )
            )
        }
    }

    private fun observeAuthorBlocking() {
        viewModelScope.launch {
            // For each id and blocked flag it updates both the comments and the read-more items,
            // so a block or unblock made anywhere shows in both places here.
            newsDependency.observeAuthorBlockingUseCase.observe { id, blocked ->
                applyDispatch {
                    it.copy(
                        comments = it.comments.markAuthorBlocked(id, blocked).toImmutableList(),
                        readMoreState = it.readMoreState.withBlockedAuthor(id, blocked),
                    )
                }
            }
        }
    }

    /** Removes the comment waiting for removal; a failure puts it back up for removal. */
    private fun removeComment() {
        // Returns without effect when no comment is waiting, for example when RemoveComment
        // arrives twice.
        val commentId = state.value.commentToRemove ?: return
        // The comment leaves the list and the pending id is cleared before the request is made.
        applyDispatch {
            it.copy(comments = it.comments.filter { c -> c.id != commentId }.toImmutableList(), commentToRemove = null)
        }
        // On failure the error is set and commentToRemove gets the id back, so removal can be
        // confirmed again.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            applyDispatch { it.copy(error = mapError(e), commentToRemove = commentId) }
        }) {
            newsDependency.commentsRepository.removeComment("news", state.value.newsId, commentId)
        }
    }

    /** The author click's analytics (the profile opens from NewsEvent.dispatch). */
    fun trackAuthorClick(author: Material.Author, id: Int?, text: String?) {
        // location is AUTHOR when no id is given and MATERIAL_CARD otherwise. materialFeedId comes
        // from ContentKeys.keyFor with text and id, and the author id is sent as a string.
        publicProfileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = author.id.toString(),
                feedId = ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                materialFeedId = ContentKeys.keyFor(text, id),
                screen = Screen.NEWS,
                location = if (id == null) ClickLocation.AUTHOR else ClickLocation.MATERIAL_CARD,
            )
        )
    }
   
    /**
     * These three reducers share one body and each replaces the whole Rating: withRating serves
     * loading, withoutRating withdrawal and withUserRate a new rate.
     */
    private fun withRating(rating: Rating, s: NewsState) = s.copy(rating = rating)
    private fun withoutRating(rating: Rating, s: NewsState) = s.copy(rating = rating)
    private fun withUserRate(rating: Rating, s: NewsState) = s.copy(rating = rating)

    private fun withReadMore(readMore: ReadMoreState, s: NewsState) = s.copy(readMoreState = readMore)

    
    private inner class LoadReadMoreCoroutine {
        suspend fun loadReadMore() {
            // Any exception from the request becomes a ReadMoreState with isLoading false and
            // isError true, so the block stops loading and shows its error. newsId is read when
            // the request starts.
            val rm = runCatching {
                readMoreInteractor.getReadMore(state.value.newsId, ContentType.NEWS)
            }.getOrDefault(ReadMoreState(isLoading = false, isError = true))

            applyDispatch { withReadMore(rm, it) }
        }
    }

    
    private inner class LoadRatingCoroutine {
        suspend fun loadRating() {
            // A failed rating load is replaced by Rating(false), and no error effect is sent,
            // unlike when setting or withdrawing a rate.
            val rating = runCatching {
                ratingMaterialInteractor.getRating(state.value.newsId, ContentType.NEWS)
            }.getOrDefault(Rating(false))

            applyDispatch { withRating(rating, it) }

        }
    }

    
    private inner class SetupUserRateCoroutine(private val rate: Int) {
        suspend fun setupUserRate() {

            // setUserRate receives the current rating along with the id, the type and the chosen
            // rate.
            val r = runCatching {
                ratingMaterialInteractor
                    .setUserRate(state.value.rating, state.value.newsId, ContentType.NEWS, rate)
            }
            // Both outcomes report the rate and the current average, with true on success and
            // false on failure. On success the average is read before the new rating is applied.
            r.onSuccess { rating ->
                newsDependency.analyticsTracker().onItemClick(
                   AnalyticsEvent(
                       rate,
                       state.value.rating.average,
                       true,
                       ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                       action = AnalyticsEvent.Action.BLOCK,
                       parentScreen = Screen.NEWS
                   )
                )
                applyDispatch { withUserRate(rating, it) }
            }.onFailure {
                newsDependency.analyticsTracker().onItemClick(
                    AnalyticsEvent(
                        rate,
                        state.value.rating.average,
                        false,
                        ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                        action = AnalyticsEvent.Action.BLOCK,
                        parentScreen = Screen.NEWS
                    )
                )
                // handleError stops the rating's loading and emits the error effect.
                handleError(it)
            }
        }
    }

    private inner class RemoveRatingCoroutine {
        suspend fun removeRating() {
            // The returned rating is applied inside runCatching, so a failure there also goes to
            // handleError. A failed withdrawal leaves the previous rating in place, with loading
            // stopped.
            val r = runCatching {
                ratingMaterialInteractor.withdrawRating(state.value.newsId, ContentType.NEWS)
                    .also { rating -> applyDispatch { withoutRating(rating, it) } }
            }
            r.exceptionOrNull()?.let { handleError(it) }
        }
    }

    /**
     * Turns each user action into a ReadMoreState function, which postUpdate applies as a reducer.
     */
    private inner class EventCollector : FlowCollector<UserAction> {
        override suspend fun emit(value: UserAction) {
           when (value) {
               is UserAction.Subscribe -> postUpdate(UpdateReadMoreFunction(value))
               UserAction.Logout -> postUpdate(ClearReadMoreFunction())
           }
        }

        /**
         * Wraps a ReadMoreState function as a NewsState reducer, so only readMoreState changes.
         */
        private fun postUpdate(update: (ReadMoreState) -> ReadMoreState) { 
            applyDispatch { it.copy(readMoreState = update(it.readMoreState)) } 
        }

        private fun ClearReadMoreFunction(): (ReadMoreState) -> ReadMoreState = {
            it.withSubscriptionsReset()
        }

        private fun UpdateReadMoreFunction(value: UserAction.Subscribe): (ReadMoreState) -> ReadMoreState = {
            it.withSubscribedAuthor(value.authorId, value.target)
        }
    }

    private inner class CountCollector : FlowCollector<CurrentUser?> {
        override suspend fun emit(value: CurrentUser?) {
            // A null current user sets currentUserId to null.
            this@NewsStore.applyDispatch(UpdateUserFunction(value))
        }

        private fun UpdateUserFunction(value: CurrentUser?): (NewsState) -> NewsState = { s ->
            s.copy(currentUserId = value?.userId)
        }
    }

    /**
     * Clears isDeleting on the comments of author i (their score), as the blocked comment's loader
     * reads it; the list is rebuilt as an immutable copy.
     */
    private inner class RemoveItemUpdate(private val i: Int) : (NewsState) -> NewsState {
        override fun invoke(current: NewsState): NewsState {
            return current.run {
                copy(
                    comments = comments.map { c -> if (c.score == i) c.copy(isDeleting = false) else c }.toImmutableList()
                )
            }
        }
    }

    /**
     * Because its key is CoroutineExceptionHandler, this element acts as the coroutine's handler.
     * An uncaught failure clears the loading of author i's comments instead of propagating.
     */
    private inner class LoadExceptionHandler(private val i: Int) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            applyDispatch(RemoveItemUpdate(i))
            // The effect is sent from a new coroutine because handleException cannot suspend.
            viewModelScope.launch { effects.send(ScreenAction.Error(mapError(exception))) }
        }
    }

    private inner class FlagCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Each Boolean is passed to handleAuthChange as the signed-in flag.
            this@NewsStore.handleAuthChange(value)
        }
    }

    private inner class RatingsCollector : FlowCollector<List<Comment>> {
        override suspend fun emit(value: List<Comment>) {
            // Lists that arrive while the screen is loading are skipped, not kept for later.
            if (state.value.isLoading) return

            // Only the first 10 entries are shown, the count keeps the full size
            val newState = state.value.copy(
                comments = value.take(10).toImmutableList(),
                totalComments = value.size
            )
            // With 25 comments the state holds the first 10 and totalComments 25; an empty list
            // clears the comments and sets 0.
            state.update { newState }
        }
    }

    private inner class ValueCollector : FlowCollector<AppConfig?> {
        override suspend fun emit(value: AppConfig?) {
            // A null config leaves the comment and registration-block flags unchanged.
            if (value != null) {
                handleConfigEvent(value)
            }
        }
    }
}
