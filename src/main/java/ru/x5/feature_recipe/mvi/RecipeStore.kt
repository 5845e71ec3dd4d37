/*
 * Drives the recipe screen as a ViewModel-backed store: screen actions enter through
 * processAction, and its handlers update the StateStore, call routers and analytics, and send
 * one-shot effects. The init block starts observers for config, auth, comments, shopping list,
 * favorites, ratings, author blocking and profile changes. Several of these reload the recipe, and
 * the loadsStarted counter lets only the newest load write its result. Favorite and follow clicks
 * go through shared flows to collectors that call the server. The favorite click updates the state
 * optimistically, and its collector rolls that back on failure. Errors from coroutines launched
 * with state.context reach handleError.
 */
package ru.x5.feature_recipe.mvi

import app.analytics2.UgcPolicyAnalytics as BlockingEvent
import app.analytics2.ProfileAnalytics.ProfileEvent as SubscriptionEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState
import app.author.FollowingState
import app.author.toFollowingState as fromUserProfile
import app.author.withMaterialInfo
import app.edge.EdgePosition as BasketState
import app.search.SearchState
import items.markAuthorBlocked
import items.markAuthorLoading
import app.config2.AppConfig
import app.article.MaterialTag as ContentTag
import app.article.ContentType
import app.article.ContentBlock as SearchQuery
import content.contentKey
import app.error.mapError as toUiError
import app.analytics4.InteractionEvent as InteractionType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui4.StateListener
import app.navigation2.PostAuthAction
import app.materials4.MaterialTypeFilterRadioButton
import app.rating.RatingMaterialInteractor
import ru.fendatra.rating_material.models.Rating as RatingState
import app.readmore.ReadMoreInteractor
import app.readmore.toAnalyticsParams
import app.readmore.withBlockedAuthor
import app.recipe.details.RecipeDependencies
import app.recipe.details.RecipeMviHandler
import app.recipe.details.RecipeState
import app.screens.Screen as AnalyticsScreen
import app.screens.AnalyticsLocation as AuthOrigin
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.ads.TipType as TooltipType
import app.analytics.model.MaterialAction
import analytics.ClickLocation
import app.analytics.model.AnalyticsMaterialDetails

/**
 * initialState and recipeStateLogger are only handed to the StateStore. authStore.isEnabled() is
 * the logged-in check that gates favorites, rating, following and the registration hint
 * throughout.
 */
class RecipeStore(
    initialState: RecipeState,
    recipeStateLogger: StateListener<RecipeState>,
    private val recipeDependency: RecipeDependencies,
    internal val authStore: ToggleState,
    private val ratingMaterialInteractor: RatingMaterialInteractor,
    private val readMoreInteractor: ReadMoreInteractor,
    private val recipeInteractor: RecipeMviHandler,
) : ViewModel() {

    /**
     * One-shot events for the screen, such as errors and the in-app notification. They are always
     * sent from a coroutine or a suspend function.
     */
    val effects = SingleEventChannel<RecipeEffect>()
    /**
     * Carries the pre-click state snapshot and the click location. The one extra buffer slot lets
     * a single click wait while the collector is still busy with the previous one. Beyond that
     * tryEmit returns false, and onFavoriteClick then skips its optimistic update, so that click
     * has no effect.
     */
    private val favoriteClicks = MutableSharedFlow<Pair<RecipeState, ClickLocation>>(extraBufferCapacity = 1)
    /**
     * Filled with the suspending emit from an IO coroutine, so a click waits for buffer space
     * instead of being dropped. The toggle use case wired in observeSubscribeClicks consumes it.
     */
    private val subscribeClicks = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
    /** The recipe loads started so far; only the last one started writes its loaded state. */
    private var loadsStarted = 0
    /**
     * handleError is the holder's error handler, and the context extension at the end of the file
     * exposes it to loadRecipe's coroutine.
     */
    val state = StateStore(
        initialState,
        { e: Throwable -> handleError(e) },
        recipeStateLogger,
    )

    init {
        viewModelScope.launch {
            // Null configs are skipped. Every non-null config re-applies the comments and
            // registration-hint flags through handleConfig.
            recipeDependency.configRepository.config.collect { config ->
                if (config != null) handleConfig(config)
            }
        }

        viewModelScope.launch {
            // Each emission of the auth flow starts a full load rather than a refresh, so the
            // screen shows loading instead of refreshing.
            authStore.flow.collect {
                loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = false)
            }
        }

        viewModelScope.launch {
            // The flag is read once when the store is created. If the config later enables
            // comments, this observer does not start.
            if (!state.getState().uiState.isCommentsEnabled) return@launch
            // Each emission replaces the comment list and sets the total to the list size.
            // Emissions that arrive while the recipe is loading are dropped.
            recipeDependency.commentsRepository
                .getCommentsFlow("recipe", state.getState().recipe.id)
                .collect { items -> if (!state.getState().uiState.loading) state.updateState { it.copy(userInteraction = it.userInteraction.copy(comments = items.toImmutableList(), totalComments = items.size)) } }
        }

        observeFavoriteClicks()
        observeSubscribeClicks()
        observeShoppingListState()
        subscribeToFavorites()
        subscribeToRatings()
        observeAuthorBlockingEvents()
        observeSubscriptionsEvents()
    }

    /** The screen's and PortionsReducer's name for [processAction]. */
    fun dispatch(action: RecipeAction) = processAction(action)

    /**
     * Each action maps to exactly one handler. A few cases call a router, the tooltip manager or
     * the state directly instead of a private method.
     */
    fun processAction(action: RecipeAction) {
        when (action) {
            is RecipeAction.Load -> loadRecipe(viewModelScope, action.forceRefresh, action.withCache)
            is RecipeAction.OnClickFavorite -> onFavoriteClick(action.location, action.analyticsLocation)
            is RecipeAction.HandleAuth -> loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = false)
            is RecipeAction.HandleConfig -> handleConfig(action.config)
            is RecipeAction.OnAgeConfirmed -> onAgeConfirmed()
            is RecipeAction.SearchByTag -> searchByTag(action.tag, action.materialTypeFilter, action.query)
            is RecipeAction.ShareClick -> trackShareClick()
            is RecipeAction.UnblockAuthor -> unblockAuthor(action.authorId, action.silent)
            is RecipeAction.CommentAction -> handleCommentAction(action)
            is RecipeAction.RatingAction -> handleRatingAction(action)
            is RecipeAction.ReadMoreAction -> handleReadMoreAction(action)
            is RecipeAction.OnSubscribeClick -> onSubscribeClick(
                action.author,
                action.materialId,
                action.materialType,
            )
            is RecipeAction.OnTooltipShown -> recipeDependency.tooltipManager.markShown(TooltipType.MATERIAL)
            is RecipeAction.HideTooltip -> hideTooltip()
            is RecipeAction.IngredientsAction -> handleIngredientsAction(action)
            is RecipeAction.ShoppingListAction -> handleShoppingListAction(action)
            is RecipeAction.ToBasketDialogAction -> handleToBasketDialogAction(action)
            is RecipeAction.OnMain -> recipeDependency.recipeRouter.closeScreen()
            is RecipeAction.OrderProducts -> orderProducts()
            is RecipeAction.ProductsAdded -> state.updateState {
                // Once the buy button is in the End position, the next OrderProducts action takes
                // the branch that opens the main screen.
                it.copy(userInteraction = it.userInteraction.copy(buyButtonState = BasketState.End.INSTANCE))
            }
        }
    }

    /**
     * The effect is sent from a launched coroutine because sending happens inside a coroutine
     * everywhere in this store.
     */
    fun showInAppNotification() {
        viewModelScope.launch {
            effects.send(RecipeEffect.ShowInAppNotification)
        }
    }

    fun checkIfAuthorIsCurrentUser(
        navigateToProfilePrivate: () -> Unit,
        navigateToProfilePublic: () -> Unit,
    ) {
        viewModelScope.launch {
            // A failed profile lookup gives a null id, which is then compared with the author's
            // id.
            val currentUserId = recipeDependency.currentUserRepository.getProfile().getOrNull()?.id
            val authorId = state.getState().recipe.author?.id
            if (currentUserId == authorId) {
                navigateToProfilePrivate()
            } else {
                navigateToProfilePublic()
            }
        }
    }

    /**
     * Reports a failure in one of two ways, depending on whether a recipe was already shown
     * successfully.
     */
    private fun handleError(error: Throwable) {
        // When content is already on screen, the error goes out as a one-shot effect and the
        // content stays. For example, a failed refresh after a successful load shows a message but
        // keeps the recipe visible.
        if (state.getState().uiState.isSuccess) {
            viewModelScope.launch {
                effects.send(RecipeEffect.Error(error.toUiError()))
            }
        }
        // Loading, refreshing and the age-confirmation request are cleared in both cases, so a
        // failing load never leaves a spinner. The screen error is set only while no successful
        // load exists.
        state.updateState { current ->
            val uiError = error.toUiError()
            current.copy(
                uiState = current.uiState.copy(
                    loading = false,
                    error = if (current.uiState.isSuccess) null else uiError,
                    refreshing = false,
                    shouldRequestAgeConfirmation = false,
                ),
            )
        }
    }

    /**
     * Marks the screen as loading or refreshing, then fetches the recipe and its rating in a
     * coroutine and writes the merged result. A later call supersedes an earlier one.
     */
    private fun loadRecipe(scope: CoroutineScope, showShoppingListDialog: Boolean, isRefresh: Boolean) {
        // The flags are set before the launch. With isRefresh true, loading stays false and
        // refreshing becomes true; with isRefresh false, it is the other way round. In both cases
        // any old error is cleared.
        state.updateState {
            it.copy(
                uiState = it.uiState.copy(
                    loading = !isRefresh,
                    error = null,
                    refreshing = isRefresh,
                ),
            )
        }
        // Each call takes a new generation number. For example, if load 1 and then load 2 start,
        // load 1 finishes with load = 1 while loadsStarted = 2, so its result is discarded.
        val load = ++loadsStarted
        // Exceptions from the interactor in this coroutine reach handleError, which resets the
        // loading flags.
        scope.launch(state.context) {
            // The interactor builds the loaded state from the current state snapshot and the cart
            // repository.
            val loadedState = recipeInteractor.loadRecipe(state.getState(), recipeDependency.storeCartRepository)
            val recipeState = loadedState.copy(
                uiState = loadedState.uiState.copy(isSuccess = true),
            )
            // A failing rating request does not fail the load: the rating falls back to a value
            // with isLoading false.
            val rating = runCatching {
                ratingMaterialInteractor.loadRating(state.getState().recipe.id, ContentType.RECIPE)
            }.getOrDefault(RatingState(isLoading = false))
            // A load started after this one reads the server later (the reload after a follow's
            // answer, say): its state is the one written, and it clears the loading flags.
            if (load != loadsStarted) return@launch
            // Read-more materials are reloaded only by the newest load, in this same coroutine
            // scope.
            loadReadMore(this)
            updateStateClearingError { current ->
                val config = recipeDependency.configRepository.config.value
                // The registration hint is shown only when comments are enabled in the config held
                // at write time and the user is not logged in.
                val showSubscribeHint =
                    config?.isCommentsEnabled == true && !authStore.isEnabled()
                // The favorite may have been toggled while the recipe was loading.
                val favoritesCount =
                    if (current.uiState.isFavorite != recipeState.uiState.isFavoriteIntent) {
                        recipeState.uiState.totalFavoriteIntent + if (current.uiState.isFavorite) 1 else -1
                    } else {
                        recipeState.uiState.totalFavoriteIntent
                    }
                // The freshly loaded or default rating replaces the one inside the loaded
                // interaction state.
                val content = recipeState.userInteraction.copy(rating = rating)
                // The favorite flag keeps the user's current choice, and both the intent and the
                // displayed fields get the same values. isCommentsEnabled is kept from the current
                // state, where handleConfig wrote it, and is not taken from the loaded state.
                recipeState.copy(
                    uiState = recipeState.uiState.copy(
                        loading = false,
                        error = null,
                        refreshing = false,
                        isFavoriteIntent = current.uiState.isFavorite,
                        isFavorite = current.uiState.isFavorite,
                        isCommentsEnabled = current.uiState.isCommentsEnabled,
                        isRegistrationBlockEnabled = showSubscribeHint,
                        totalFavoriteIntent = favoritesCount,
                        totalFavorite = favoritesCount,
                    ),
                    userInteraction = content,
                )
            }
        }
        // This runs right after the launch, not after the load finishes, so the dialog flag
        // changes before the recipe arrives.
        state.updateState {
            it.copy(
                userInteraction = it.userInteraction.copy(
                    shoppingListState = it.userInteraction.shoppingListState.copy(showDialog = showShoppingListDialog),
                ),
            )
        }
    }

    /**
     * Both flags are derived from the config's comments switch. The registration block needs
     * comments enabled and no logged-in user.
     */
    private fun handleConfig(config: AppConfig) {
        state.updateState {
            it.copy(
                uiState = it.uiState.copy(
                    isCommentsEnabled = config.isCommentsEnabled,
                    isRegistrationBlockEnabled = config.isCommentsEnabled && !authStore.isEnabled(),
                ),
            )
        }
    }

    /**
     * The age confirmation is stored in user preferences first, then the screen's request for it
     * is cleared.
     */
    private fun onAgeConfirmed() {
        recipeDependency.userPreferencesManager.confirmAge()
        state.updateState {
            it.copy(uiState = it.uiState.copy(shouldRequestAgeConfirmation = false))
        }
    }

    /**
     * Opens tag search with the tag's id and title wrapped as a titled block, together with the
     * chosen material-type filter.
     */
    private fun searchByTag(tag: ContentTag, source: MaterialTypeFilterRadioButton, analyticsLabel: String?) {
        recipeDependency.searchFiltersRouter.openTagSearch(SearchQuery.TitledBlock(tag.id, tag.title), source)
    }

    /**
     * Sends a navbar share click for the current recipe. The author id is null when the recipe has
     * no author.
     */
    private fun trackShareClick() {
        val author = state.getState().recipe.author
        recipeDependency.materialAnalytics.sendMaterialClick(
            ClickLocation.NAVBAR,
            AnalyticsMaterialDetails.MATERIAL,
            MaterialAction.SHARE,
            InteractionType.CLICK,
            author?.id,
            contentKey(ContentType.RECIPE, state.getState().recipe.id),
            AnalyticsScreen.RECIPE.screenName,
        )
    }

    /** Replaces the state with the reducer result and clears the screen error. */
    private fun updateStateClearingError(reducer: (RecipeState) -> RecipeState) {
        state.updateState { oldState ->
            val newState = reducer(oldState)
            newState.copy(uiState = newState.uiState.copy(error = null))
        }
    }

    /**
     * The author's comments are first marked as loading. On failure they are marked not loading
     * and still blocked, and a BlockingError effect is sent.
     */
    private fun unblockAuthor(authorId: Int, fromComment: Boolean) {
        setAuthorCommentsState(authorId, isLoading = true, isBlocked = true)
        viewModelScope.launch {
            runCatching { recipeDependency.authorBlockingRepository.unblockAuthor(authorId) }
                .onSuccess {
                    // fromComment chooses which placement is reported with the unblock event.
                    val place = if (fromComment) {
                        BlockingEvent.PlugType.COMMENT
                    } else {
                        BlockingEvent.PlugType.MATERIAL_PLUG
                    }
                    recipeDependency.ugcPolicyAnalytics.onEvent(
                        BlockingEvent.ReportEvent.UnblockEvent(
                            BlockingEvent.ContentType.ProfileType(authorId),
                            place,
                            contentKey(ContentType.RECIPE, state.getState().recipe.id),
                            AnalyticsScreen.RECIPE,
                            InteractionType.FACT,
                        ),
                    )
                }
                .onFailure {
                    setAuthorCommentsState(authorId, isLoading = false, isBlocked = true)
                    effects.send(RecipeEffect.BlockingError)
                }
        }
    }

    /**
     * The material tooltip is marked shown and hidden on every follow click, whether or not the
     * user is logged in.
     */
    private fun onSubscribeClick(followingState: FollowingState?, materialId: Int?, materialType: String?) {
        subscribeToAuthor(followingState, materialId, materialType)
        recipeDependency.tooltipManager.markShown(TooltipType.MATERIAL)
        hideTooltip()
    }

    /**
     * The explicit following state wins. Without one, the recipe's author is converted, and with
     * neither nothing happens.
     */
    private fun subscribeToAuthor(followingState: FollowingState?, materialId: Int?, materialType: String?) {
        val currentState = state.getState()
        val target = followingState ?: currentState.recipe.author?.fromUserProfile()
        if (authStore.isEnabled()) {
            if (target != null) {
                // The target carries the material id and type, so the analytics in
                // trackSubscription can name the card the click came from.
                viewModelScope.launch(Dispatchers.IO) {
                    subscribeClicks.emit(target.withMaterialInfo(materialId, materialType))
                }
            }
        } else if (target != null) {
            // When not logged in, authorization opens with a post-auth action that carries the
            // author id, follow flag and material info, so the follow can resume after login.
            recipeDependency.recipeRouter.openAuthorization(
                PostAuthAction.FollowToUserProfile(target.authorId, target.isFollow, materialId, materialType),
                AuthOrigin.SUBSCRIBE_MODAL,
            )
        }
    }

    /**
     * Builds a subscribe or unsubscribe analytics event, chosen by the isFollow value of the state
     * the toggle use case reports.
     */
    private fun trackSubscription(followingState: FollowingState) {
        val authorId = followingState.authorId.toString()
        val recipeKey = contentKey(ContentType.RECIPE, state.getState().recipe.id)
        // sourceKey stays null unless the material info exists, its type maps to a ContentType and
        // its id is non-null.
        val sourceKey = followingState.materialInfo?.let { info -> ContentType.fromValue(info.type)?.let { type -> info.id?.let { contentKey(type, it) } } }
        val screen = AnalyticsScreen.RECIPE
        // A missing material id means the click came from the author block. Otherwise it came from
        // a material card.
        val element = if (followingState.materialInfo?.id == null) {
            ClickLocation.AUTHOR
        } else {
            ClickLocation.MATERIAL_CARD
        }
        if (followingState.isFollow) {
            recipeDependency.profilePublicAnalytics.onEvent(
                SubscriptionEvent.SubscribeClick(authorId, recipeKey, screen, sourceKey, element),
            )
            return
        }
        recipeDependency.profilePublicAnalytics.onEvent(
            SubscriptionEvent.UnsubscribeClick(authorId, recipeKey, screen, sourceKey, element),
        )
    }

    /**
     * Routes comment sub-actions to the state setters, the removal dialog and the removal request.
     */
    private fun handleCommentAction(action: RecipeAction.CommentAction) {
        when (action) {
            is RecipeAction.CommentAction.SetCommentsLoading ->
                setAuthorCommentsState(action.page, action.loading, action.refreshing)
            is RecipeAction.CommentAction.BlockCommentError -> setCommentBlockError(true)
            is RecipeAction.CommentAction.ClearBlockCommentError -> setCommentBlockError(false)
            is RecipeAction.CommentAction.ShowCommentRemoveDialog -> showCommentRemoveDialog(action.commentId)
            is RecipeAction.CommentAction.RemoveComment -> removeComment()
        }
    }

    /**
     * When isLoading is true, isBlocked is not used: only the loading mark is applied. Otherwise
     * the author's comments get the given blocked value.
     */
    private fun setAuthorCommentsState(authorId: Int, isLoading: Boolean, isBlocked: Boolean) {
        state.updateState {
            it.copy(
                userInteraction = it.userInteraction.copy(
                    comments = if (isLoading) {
                        it.userInteraction.comments.markAuthorLoading(authorId).toImmutableList()
                    } else {
                        it.userInteraction.comments.markAuthorBlocked(authorId, isBlocked).toImmutableList()
                    },
                ),
            )
        }
    }

    private fun setCommentBlockError(isError: Boolean) {
        state.updateState {
            it.copy(uiState = it.uiState.copy(blockCommentError = isError))
        }
    }

    /**
     * commentToRemove doubles as the removal dialog state: a non-null id opens it and null closes
     * it.
     */
    private fun showCommentRemoveDialog(commentId: Int?) {
        state.updateState {
            it.copy(userInteraction = it.userInteraction.copy(commentToRemove = commentId))
        }
    }

    /**
     * Does nothing when no comment was picked through the dialog.
     */
    private fun removeComment() {
        val commentId = state.getState().userInteraction.commentToRemove
        if (commentId != null) {
            // Failures reach handleError through the coroutine exception handler.
            viewModelScope.launch(removeCommentErrorHandler(commentId)) {
                recipeInteractor.handleAction(state.getState(), commentId)
                // The dialog is closed only after the interactor call returns without throwing.
                showCommentRemoveDialog(null)
            }
        }
    }

    private fun removeCommentErrorHandler(commentId: Int): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    private fun handleIngredientsAction(action: RecipeAction.IngredientsAction) {
        when (action) {
            is RecipeAction.IngredientsAction.ChangePortions -> changePortions(action.portions)
            is RecipeAction.IngredientsAction.DecreasePortions -> decreasePortions()
            is RecipeAction.IngredientsAction.IncreasePortions -> increasePortions()
            is RecipeAction.IngredientsAction.IngredientsClick ->
                recipeDependency.recipeRouter.openRecipeType(state.getState().recipe.id, ContentType.RECIPE.value)
        }
    }

    /**
     * Sets the portions directly, without the 1 to 50 bounds that the step actions keep.
     */
    private fun changePortions(portions: Int) {
        state.updateState {
            it.copy(preparation = it.preparation.copy(portions = portions))
        }
    }

    /**
     * The step keeps portions at 50 at most. For example, 49 becomes 50, while at 50 the computed
     * 51 is rejected and the state is left unchanged.
     */
    private fun increasePortions() {
        val currentState = state.getState()
        val portions = currentState.preparation.portions + 1
        if (portions <= 50) {
            state.updateState {
                it.copy(preparation = currentState.preparation.copy(portions = portions))
            }
        }
    }

    /**
     * The step keeps portions at 1 at least. At 1 the computed 0 is rejected.
     */
    private fun decreasePortions() {
        val currentState = state.getState()
        val portions = currentState.preparation.portions - 1
        if (portions >= 1) {
            state.updateState {
                it.copy(preparation = currentState.preparation.copy(portions = portions))
            }
        }
    }

    private fun handleRatingAction(action: RecipeAction.RatingAction) {
        when (action) {
            is RecipeAction.RatingAction.LoadRating -> loadRating(viewModelScope)
            is RecipeAction.RatingAction.ErrorRating -> onRatingError()
            is RecipeAction.RatingAction.RemoveRating -> removeRating(viewModelScope)
            is RecipeAction.RatingAction.SetupUserRate -> setupUserRate(viewModelScope, action.rating)
        }
    }

    /**
     * The loading flag is set before the request, and the loaded rating then replaces the whole
     * rating, including its own loading flag.
     */
    private fun loadRating(scope: CoroutineScope) {
        setRatingLoading(true)
        scope.launch {
            val rating = ratingMaterialInteractor.loadRating(state.getState().recipe.id, ContentType.RECIPE)
            updateStateClearingError { it.copy(userInteraction = it.userInteraction.copy(rating = rating)) }
        }
    }

    /**
     * A rating error only clears the loading flag; nothing else changes.
     */
    private fun onRatingError() {
        setRatingLoading(false)
    }

    private fun setRatingLoading(isLoading: Boolean) {
        state.updateState {
            it.copy(userInteraction = it.userInteraction.copy(rating = it.userInteraction.rating.copy(isLoading = isLoading)))
        }
    }

    /**
     * When logged in, the rate is removed on the IO dispatcher and the returned rating replaces
     * the current one. Otherwise authorization opens with a pending remove action.
     */
    private fun removeRating(scope: CoroutineScope) {
        if (authStore.isEnabled()) {
            scope.launch(Dispatchers.IO) {
                val rating = ratingMaterialInteractor.removeRate(state.getState().recipe.id, ContentType.RECIPE)
                updateStateClearingError { it.copy(userInteraction = it.userInteraction.copy(rating = rating)) }
            }
            setRatingLoading(true)
            return
        }
        recipeDependency.recipeRouter.openAuthorization(PostAuthAction.RemoveUserRate, AuthOrigin.RATE_MODAL)
    }

    /**
     * Sends a new rate when the user is logged in. Otherwise it opens authorization with the
     * chosen rate as the pending action.
     */
    private fun setupUserRate(scope: CoroutineScope, rating: Int) {
        // Picking the rate already set is a no-op. For example, a userRate of 4 and a tapped 4
        // returns here with no request.
        if (state.getState().userInteraction.rating.userRate == rating) {
            return
        }
        if (authStore.isEnabled()) {
            scope.launch(Dispatchers.IO) {
                val updatedRating =
                    ratingMaterialInteractor.setupRate(state.getState().userInteraction.rating, state.getState().recipe.id, ContentType.RECIPE, rating)
                updateStateClearingError { it.copy(userInteraction = it.userInteraction.copy(rating = updatedRating)) }
            }
            setRatingLoading(true)
            return
        }
        recipeDependency.recipeRouter.openAuthorization(PostAuthAction.IndexAction(rating), AuthOrigin.RATE_MODAL)
    }

    private fun handleReadMoreAction(action: RecipeAction.ReadMoreAction) {
        when (action) {
            is RecipeAction.ReadMoreAction.ClickMaterialReadMore ->
                onMaterialReadMoreClick(action.type, action.startIndex, action.endIndex)
            is RecipeAction.ReadMoreAction.ClickReadMore ->
                recipeDependency.searchFiltersRouter.openSearch(SearchState())
            is RecipeAction.ReadMoreAction.LoadReadMore -> loadReadMore(viewModelScope)
            is RecipeAction.ReadMoreAction.ClickMarketingReadMore ->
                recipeDependency.recipeRouter.openRecipeById(action.marketingId)
        }
    }

    /**
     * Marks read-more as loading with no error, then replaces the whole read-more state with the
     * loaded block.
     */
    private fun loadReadMore(scope: CoroutineScope) {
        state.updateState {
            it.copy(
                uiState = it.uiState.copy(
                    readMoreState = it.uiState.readMoreState.copy(isLoading = true, isError = false),
                ),
            )
        }
        scope.launch {
            // The config's secondary item supplies the content source for the request and the
            // title put onto the result.
            val readMore = recipeDependency.getReadMoreBlockConfigUseCase.secondaryItem.let { readMoreInteractor.loadReadMoreMaterials(state.getState().recipe.id, ContentType.RECIPE, it.contentSource).copy(title = it.title) }
            updateStateClearingError { it.copy(uiState = it.uiState.copy(readMoreState = readMore)) }
        }
    }

    /**
     * Sends two read-more analytics events with the same parameters, taken from the current
     * read-more state, and then navigates to the material.
     */
    private fun onMaterialReadMoreClick(materialType: ContentType, materialId: Int, position: Int) {
        val analyticsParams = state.getState().uiState.readMoreState.toAnalyticsParams()
        recipeDependency.readMoreAnalytics.sendClickReadMore(
            contentKey(materialType, materialId),
            contentKey(ContentType.RECIPE, state.getState().recipe.id),
            analyticsParams,
        )
        recipeDependency.readMoreAnalytics.sendClickMaterial(
            position,
            contentKey(ContentType.RECIPE, state.getState().recipe.id),
            contentKey(materialType, materialId),
            analyticsParams,
        )
        recipeDependency.readMoreRouter.navigateTo(materialType, materialId)
    }

    private fun handleShoppingListAction(action: RecipeAction.ShoppingListAction) {
        when (action) {
            is RecipeAction.ShoppingListAction.ClearError -> state.updateState {
                it.copy(userInteraction = it.userInteraction.copy(shoppingListState = it.userInteraction.shoppingListState.copy(error = null)))
            }
            is RecipeAction.ShoppingListAction.CloseDialog -> state.updateState {
                // Closing the dialog reports the alert close for the current recipe id and hides
                // the dialog.
                recipeDependency.recipeAnalytics.trackRecipeAlertClose(it.recipe.id)
                it.copy(
                    userInteraction = it.userInteraction.copy(
                        shoppingListState = it.userInteraction.shoppingListState.copy(showDialog = false),
                    ),
                )
            }
        }
    }

    /**
     * The recipe id and the analytics object are read once before the branch, and each branch
     * tracks its event with that id.
     */
    private fun handleToBasketDialogAction(action: RecipeAction.ToBasketDialogAction) {
        val recipeId = state.getState().recipe.id
        val analytics = recipeDependency.toBasketDialogAnalytics
        when (action) {
            is RecipeAction.ToBasketDialogAction.OnDismiss -> state.updateState {
                analytics.trackDismiss(contentKey(ContentType.RECIPE, recipeId))
                it.copy(userInteraction = it.userInteraction.copy(showToBasketDialog = false))
            }
            is RecipeAction.ToBasketDialogAction.OnConfirm -> {
                analytics.trackConfirm(contentKey(ContentType.RECIPE, recipeId))
                state.updateState { it.copy(userInteraction = it.userInteraction.copy(showToBasketDialog = false)) }
            }
            is RecipeAction.ToBasketDialogAction.OnShow -> state.updateState {
                it.copy(userInteraction = it.userInteraction.copy(showToBasketDialog = true))
            }
        }
    }

    private fun hideTooltip() {
        state.updateState {
            it.copy(userInteraction = it.userInteraction.copy(shouldShowTooltip = false))
        }
    }

    private fun orderProducts() {
        val currentState = state.getState()
        // The buy button's position decides between going to the main screen and starting a
        // product order.
        when (currentState.userInteraction.buyButtonState) {
            is BasketState.End -> {
                // The analytics coroutine uses the state captured at click time and the cart value
                // held at that moment.
                viewModelScope.launch {
                    val basketAnalytics = recipeDependency.storeCoreAnalytics
                    val screen = AnalyticsScreen.RECIPE
                    basketAnalytics.trackCartButtonClick(screen, contentKey(ContentType.RECIPE, currentState.recipe.id))
                    recipeDependency.storeCoreAnalytics.trackCartView(
                        recipeDependency.storeCartRepository.cartFlow().value,
                        screen,
                        contentKey(ContentType.RECIPE, currentState.recipe.id),
                    )
                }
                // Navigation does not wait for the analytics coroutine.
                recipeDependency.recipeRouter.openMain()
            }
            is BasketState.Start -> {
                // The store id and the delivery location are both read from the location storage's
                // current value, and either may be absent.
                val shopId = recipeDependency.locationStorage.getState().value?.storeId
                val hasAddress = recipeDependency.locationStorage.getState().value?.deliveryLocation != null
                recipeDependency.recipeAnalytics.velmeZaClick(currentState.recipe.id)
                // The rating route needs both a delivery address and a store id. Without either,
                // the feed opens instead.
                if (hasAddress && shopId != null) {
                    recipeDependency.recipeRouter.openRating(currentState, shopId)
                    return
                }
                recipeDependency.recipeRouter.openFeed(contentKey(ContentType.RECIPE, currentState.recipe.id))
            }
        }
    }

    /**
     * Toggles the favorite optimistically for a logged-in user and queues the server call. For
     * other users it opens authorization with the click location as the pending action.
     */
    private fun onFavoriteClick(element: ClickLocation, origin: AuthOrigin) {
        if (authStore.isEnabled()) {
            val currentState = state.getState()
            // Example: isFavorite false with totalFavorite 10 becomes true with 11; true with 10
            // becomes false with 9.
            val updatedState = currentState.copy(
                uiState = currentState.uiState.copy(
                    isFavorite = !currentState.uiState.isFavorite,
                    totalFavorite = if (currentState.uiState.isFavorite) {
                        currentState.uiState.totalFavorite - 1
                    } else {
                        currentState.uiState.totalFavorite + 1
                    },
                ),
            )
            // The click is queued before the state changes. If queuing fails, the optimistic state
            // is never written, so the screen and the server request stay in step.
            if (favoriteClicks.tryEmit(currentState to element)) {
                state.updateState { updatedState }
            }
            return
        }
        recipeDependency.recipeRouter.openAuthorization(PostAuthAction.OpenLocation(element, origin), origin)
    }

    /**
     * The action is ADD or REMOVE according to the server-returned state, while the author and
     * recipe ids come from the pre-click snapshot.
     */
    private fun trackFavoriteResult(updatedState: RecipeState, element: ClickLocation, previousState: RecipeState) {
        val action = if (updatedState.uiState.isFavorite) MaterialAction.ADD else MaterialAction.REMOVE
        recipeDependency.materialAnalytics.sendMaterialClick(
            element,
            AnalyticsMaterialDetails.MATERIAL,
            action,
            InteractionType.RESPONSE,
            previousState.recipe.author?.id,
            contentKey(ContentType.RECIPE, previousState.recipe.id),
            AnalyticsScreen.RECIPE.screenName,
        )
    }

    /** Shows the error and restores the favorite state saved before the optimistic update. */
    private suspend fun switchFavoriteFailure(error: Throwable, previousState: RecipeState) {
        // The error effect is sent before the favorite fields are restored.
        effects.send(RecipeEffect.Error(error.toUiError()))
        // Only the favorite fields are put back, to the pre-click snapshot's confirmed values;
        // other changes made since the click are kept.
        updateStateClearingError {
            it.copy(
                uiState = it.uiState.copy(
                    isFavorite = previousState.uiState.isFavoriteIntent,
                    totalFavorite = previousState.uiState.totalFavoriteIntent,
                ),
            )
        }
    }

    /**
     * Clicks are handled one at a time, in order, for the lifetime of viewModelScope.
     */
    private fun observeFavoriteClicks() {
        favoriteClicks.asSharedFlow()
            .onEach { (previousState, element) ->
                val result = recipeInteractor.switchFavourite(previousState)
                result.onSuccess { updatedState -> trackFavoriteResult(updatedState, element, previousState) }
                result.exceptionOrNull()?.let { error -> switchFavoriteFailure(error, previousState) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The use case consumes subscribeClicks in viewModelScope. Its failure callback sends an error
     * effect, and its success callback tracks the change and starts a refresh load.
     */
    private fun observeSubscribeClicks() {
        recipeDependency.toggleSubscriptionToAuthorUseCase(
            subscribeClicks,
            viewModelScope,
            { _: Boolean?, error: Throwable, _: FollowingState ->
                effects.send(RecipeEffect.Error(error.toUiError()))
            },
            // After the server's answer the recipe is read again, so the author's button shows the
            // follow state the server now holds.
            { followingState -> trackSubscription(followingState); loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = true) },
        )
    }

    private fun observeShoppingListState() {
        // Null emissions and lists that belong to another recipe are ignored.
        viewModelScope.launch {
            // The shopping list button always mirrors the repository's state for this recipe.
            recipeDependency.shoppingListRepository.getShoppingListFlow().collect { shoppingList ->
                if (shoppingList?.recipeId == state.getState().recipe.id) state.updateState { it.copy(userInteraction = it.userInteraction.copy(shoppingListState = it.userInteraction.shoppingListState.copy(buttonState = shoppingList.btnState))) }
            }
        }
    }

    /**
     * The favorites state flow is collected by a CartItemsCollector built with this store for as
     * long as viewModelScope lives.
     */
    private fun subscribeToFavorites() {
        viewModelScope.launch {
            recipeDependency.favoritesRepository.getFavoritesState().collect(CartItemsCollector<Any>(this@RecipeStore))
        }
    }

    /**
     * Each reported rating change reloads the rating for the current recipe.
     */
    private fun subscribeToRatings() {
        viewModelScope.launch {
            recipeDependency.ratingRepository.observeRatingChanges().collect {
                loadRating(viewModelScope)
            }
        }
    }

    /**
     * For every author block or unblock event, updates the comments, the read-more items, the
     * recipe's blocked flag and the author's follow flag, and clears the screen error.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            recipeDependency.observeAuthorBlockingUseCase.observe { authorId: Int, isBlocked: Boolean ->
                updateStateClearingError { current ->
                    val author = current.recipe.author
                    // The screen's blocked flag changes only when the event concerns this recipe's
                    // author. Comments and read-more are updated for any author.
                    val isRecipeAuthor = author != null && authorId == author.id
                    val content = current.userInteraction.copy(
                        comments = current.userInteraction.comments.markAuthorBlocked(authorId, isBlocked).toImmutableList(),
                    )
                    val screenState = current.uiState.copy(
                        blocked = if (isRecipeAuthor) isBlocked else current.uiState.blocked,
                        readMoreState = current.uiState.readMoreState.withBlockedAuthor(authorId, isBlocked),
                    )
                    // A blocked author can no longer be followed.
                    val updatedAuthor = if (isBlocked) {
                        current.recipe.author?.copy(isFollow = false)
                    } else {
                        current.recipe.author
                    }
                    current.copy(
                        uiState = screenState,
                        recipeInfo = current.recipe.copy(author = updatedAuthor),
                        userInteraction = content,
                    )
                }
            }
        }
    }

    /**
     * Each emission of the current profile state starts a refresh load. The load generation check
     * keeps only the newest of overlapping loads.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            recipeDependency.userProfileRepository.currentState().collect {
                loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = true)
            }
        }
    }
}

/** The holder's current state, under the name this store reads it by. */
private fun <S> StateStore<S>.getState(): S = state

/** The holder's error handler: coroutines launched with it report failures to handleError. */
private val <S> StateStore<S>.context get() = errorScope
