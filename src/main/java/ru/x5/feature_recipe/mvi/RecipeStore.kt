package ru.x5.feature_recipe.mvi

import analytics.BlockingEvent
import analytics.SubscriptionEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState
import app.author.FollowingState
import author.fromUserProfile
import author.withMaterialInfo
import basket.BasketState
import basketdialog.BasketDialogEvent
import comments.markAuthorBlocked
import comments.markAuthorLoading
import app.config2.AppConfig
import content.ContentTag
import content.ContentType
import content.SearchQuery
import content.contentKey
import content.contentTypeKey
import content.sourceKey
import errors.toUiError
import interaction.InteractionType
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
import app.navigation2.RouteAction
import navigation.SearchTab
import navigation.SearchTabEvents
import app.rating.RatingMaterialInteractor
import ratingmodel.RatingState
import app.readmore.ReadMoreState
import readmore.toAnalyticsParams
import readmore.withAuthorBlocked
import app.recipe.details.RecipeDependencies
import app.recipe.details.RecipeMviHandler
import app.recipe.details.RecipeState
import screens.AnalyticsScreen
import screens.AuthOrigin
import searchfilters.SearchParams
import searchsource.SearchSource
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import tooltips.TooltipType
import tracking.AnalyticsAction
import tracking.AnalyticsElement
import tracking.AnalyticsSection
import utils.orFalse

class RecipeStore(
    initialState: RecipeState,
    recipeStateLogger: StateListener<RecipeState>,
    private val recipeDependency: RecipeDependencies,
    private val authStore: ToggleState,
    private val ratingMaterialInteractor: RatingMaterialInteractor,
    private val readMoreInteractor: ReadMoreState,
    private val recipeInteractor: RecipeMviHandler,
) : ViewModel() {

    val effects = SingleEventChannel<RecipeEffect>()
    /**
     * tryEmit never suspends. With a buffer of one, one click can wait while an earlier toggle is
     * being processed.
     */
    private val favoriteClicks = MutableSharedFlow<Pair<RecipeState, AnalyticsElement>>(extraBufferCapacity = 1)
    private val subscribeClicks = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)
    val state = StateStore(
        initialState,
        { e: Throwable -> handleError(e) },
        recipeStateLogger,
    )

    init {
        viewModelScope.launch {
            // A null config is ignored, so earlier config values stay in effect until a real one
            // arrives.
            recipeDependency.configStore.config.collect { config ->
                if (config != null) handleConfig(config)
            }
        }

        viewModelScope.launch {
            recipeDependency.authState.changes.collect {
                // Each auth change does a full load with the main spinner, because favorites,
                // ratings and subscriptions depend on the user.
                loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = false)
            }
        }

        viewModelScope.launch {
            // The flag is read once when the store is created. If the config later enables
            // subscriptions, this observer does not start.
            if (!state.getState().screenState.subscriptionsEnabled) return@launch
            recipeDependency.contentSubscriptions
                .observe("recipe", state.getState().recipe.id)
                .collect { loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = true) }
        }

        observeFavoriteClicks()
        observeSubscribeClicks()
        observeShoppingListState()
        subscribeToFavorites()
        subscribeToRatings()
        observeAuthorBlockingEvents()
        observeSubscriptionsEvents()
    }

    fun processAction(action: RecipeAction) {
        when (action) {
            is RecipeAction.Load -> loadRecipe(viewModelScope, action.showShoppingListDialog, action.isRefresh)
            is RecipeAction.OnClickFavorite -> onFavoriteClick(action.element, action.origin)
            is RecipeAction.HandleAuth -> loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = false)
            is RecipeAction.HandleConfig -> handleConfig(action.config)
            is RecipeAction.OnAgeConfirmed -> onAgeConfirmed()
            is RecipeAction.SearchByTag -> searchByTag(action.tag, action.source, action.analyticsLabel)
            is RecipeAction.ShareClick -> trackShareClick()
            is RecipeAction.UnblockAuthor -> unblockAuthor(action.authorId, action.fromComment)
            is RecipeAction.CommentAction -> handleCommentAction(action)
            is RecipeAction.RatingAction -> handleRatingAction(action)
            is RecipeAction.ReadMoreAction -> handleReadMoreAction(action)
            is RecipeAction.OnSubscribeClick -> onSubscribeClick(
                action.followingState,
                action.materialId,
                action.materialType,
            )
            is RecipeAction.OnTooltipShown -> recipeDependency.tooltipStore.markShown(TooltipType.MATERIAL)
            is RecipeAction.HideTooltip -> hideTooltip()
            is RecipeAction.IngredientsAction -> handleIngredientsAction(action)
            is RecipeAction.ShoppingListAction -> handleShoppingListAction(action)
            is RecipeAction.ToBasketDialogAction -> handleToBasketDialogAction(action)
            is RecipeAction.OnMain -> recipeDependency.navigator.openMain()
            is RecipeAction.OrderProducts -> orderProducts()
            is RecipeAction.ProductsAdded -> state.updateState {
                // The basket is marked filled, so the next order click opens the basket.
                it.copy(content = it.content.copy(basketState = BasketState.Added))
            }
        }
    }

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
            val currentUserId = recipeDependency.profileRepository.getProfile().getOrNull()?.id
            val authorId = state.getState().recipe.author?.id
            // When there is no profile and no author, both ids are null and compare equal, so the
            // private profile is opened.
            if (currentUserId == authorId) {
                navigateToProfilePrivate()
            } else {
                navigateToProfilePublic()
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Once content is shown, the error goes out as a one-off effect and the screen keeps its
        // content. Before that, the error replaces the screen.
        if (state.getState().screenState.isContentLoaded) {
            viewModelScope.launch {
                effects.send(RecipeEffect.BlockingError(error.toUiError()))
            }
        }
        state.updateState { current ->
            val uiError = error.toUiError()
            current.copy(
                screenState = current.screenState.copy(
                    isLoading = false,
                    error = if (current.screenState.isContentLoaded) null else uiError,
                    isRefreshing = false,
                    isAgeConfirmationRequired = false,
                ),
            )
        }
    }

    private fun loadRecipe(scope: CoroutineScope, showShoppingListDialog: Boolean, isRefresh: Boolean) {
        state.updateState {
            it.copy(
                screenState = it.screenState.copy(
                    isLoading = !isRefresh,
                    error = null,
                    isRefreshing = isRefresh,
                ),
            )
        }
        // The load runs in the store's own context, so its failures reach handleError.
        scope.launch(state.context) {
            val loadedState = recipeInteractor.loadRecipe(state.getState(), recipeDependency.loadContext)
            // Every field not copied from current below comes from the loaded result, so changes
            // made to other fields while the request was running are overwritten.
            val recipeState = loadedState.copy(
                screenState = loadedState.screenState.copy(isContentLoaded = true),
            )
            // A failed rating request must not fail the whole recipe load, so it falls back to a
            // non-loading empty rating.
            val rating = runCatching {
                ratingMaterialInteractor.getRating(state.getState().recipe.id, ContentType.RECIPE)
            }.getOrDefault(RatingState(isLoading = false))
            // Read-more is launched as a child of this load and runs alongside the final state
            // update instead of delaying it.
            loadReadMore(this)
            updateStateClearingError { current ->
                val config = recipeDependency.configStore.config.value
                val showSubscribeHint =
                    config?.subscriptionsEnabled.orFalse() && !recipeDependency.authState.isAuthorized()
                // The favorite may have been toggled while the recipe was loading.
                val favoritesCount =
                    if (current.screenState.isFavoriteSaved != recipeState.screenState.isFavoriteSaved) {
                        recipeState.screenState.savedFavoritesCount + 1
                    } else {
                        recipeState.screenState.savedFavoritesCount
                    }
                val content = recipeState.content.copy(rating = rating)
                recipeState.copy(
                    screenState = recipeState.screenState.copy(
                        isLoading = false,
                        error = null,
                        isRefreshing = false,
                        isFavoriteSaved = current.screenState.isFavoriteSaved,
                        isFavorite = current.screenState.isFavoriteSaved,
                        subscriptionsEnabled = current.screenState.subscriptionsEnabled,
                        showSubscribeHint = showSubscribeHint,
                        savedFavoritesCount = favoritesCount,
                        favoritesCount = favoritesCount,
                    ),
                    content = content,
                )
            }
        }
        // This runs right after the load is launched, without waiting for it, so the dialog flag
        // is set on the current state.
        state.updateState {
            it.copy(
                content = it.content.copy(
                    shoppingList = it.content.shoppingList.copy(isDialogVisible = showShoppingListDialog),
                ),
            )
        }
    }

    private fun handleConfig(config: AppConfig) {
        state.updateState {
            it.copy(
                screenState = it.screenState.copy(
                    commentsEnabled = config.comments.enabled,
                    subscriptionsEnabled = config.subscriptionsEnabled,
                    showSubscribeHint = config.subscriptionsEnabled && !recipeDependency.authState.isAuthorized(),
                ),
            )
        }
    }

    private fun onAgeConfirmed() {
        recipeDependency.ageConfirmation.confirm()
        state.updateState {
            it.copy(screenState = it.screenState.copy(isAgeConfirmationRequired = false))
        }
    }

    private fun searchByTag(tag: ContentTag, source: SearchSource, analyticsLabel: String?) {
        if (analyticsLabel != null) {
            // The search tab listener is set only when there is a label to report. Tab choices are
            // then tracked against this recipe.
            SearchTabEvents.setOnTabSelectedListener { tab -> trackSearchTab(analyticsLabel, tab) }
        }
        recipeDependency.searchNavigator.searchByTag(SearchQuery.Tag(tag.id, tag.title), source)
    }

    private fun trackSearchTab(analyticsLabel: String, tab: SearchTab) {
        val recipeAnalytics = recipeDependency.recipeAnalytics
        val recipeKey = contentKey(ContentType.RECIPE, state.getState().recipe.id)
        val typeKey = contentTypeKey(ContentType.RECIPE)
        // Filters are keyed by their key so the analytics call receives plain keys.
        val filters = recipeDependency.searchFilters.selectedFilters(tab).mapKeys { (filter, _) -> filter.key }
        recipeAnalytics.trackSearch(recipeKey, typeKey, analyticsLabel, filters)
    }

    private fun trackShareClick() {
        val author = state.getState().recipe.author
        recipeDependency.contentAnalytics.trackButton(
            AnalyticsElement.SHARE_BUTTON,
            AnalyticsSection.MATERIAL,
            AnalyticsAction.SHARE,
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
            // The error is cleared after the reducer runs, so a reducer cannot leave an error on
            // screen.
            newState.copy(screenState = newState.screenState.copy(error = null))
        }
    }

    private fun unblockAuthor(authorId: Int, fromComment: Boolean) {
        // The comments show loading at once. On success this method does not reset them, and only
        // a failure restores the blocked mark.
        setAuthorCommentsState(authorId, isLoading = true, isBlocked = true)
        viewModelScope.launch {
            runCatching { recipeDependency.authorBlockingRepository.unblock(authorId) }
                .onSuccess {
                    val place = if (fromComment) {
                        BlockingEvent.Place.COMMENT
                    } else {
                        BlockingEvent.Place.MATERIAL_PLUG
                    }
                    recipeDependency.blockingAnalytics.track(
                        BlockingEvent.Event.Unblock(
                            BlockingEvent.Target.Author(authorId),
                            place,
                            contentKey(ContentType.RECIPE, state.getState().recipe.id),
                            AnalyticsScreen.RECIPE,
                            InteractionType.FACT,
                        ),
                    )
                }
                .onFailure {
                    setAuthorCommentsState(authorId, isLoading = false, isBlocked = true)
                    effects.send(RecipeEffect.UnblockAuthorError)
                }
        }
    }

    private fun onSubscribeClick(followingState: FollowingState?, materialId: Int?, materialType: String?) {
        subscribeToAuthor(followingState, materialId, materialType)
        // Subscribing also counts as seeing the material tooltip, so it is marked shown and hidden
        // together.
        recipeDependency.tooltipStore.markShown(TooltipType.MATERIAL)
        hideTooltip()
    }

    private fun subscribeToAuthor(followingState: FollowingState?, materialId: Int?, materialType: String?) {
        val currentState = state.getState()
        // An explicit following state from the action wins over the recipe author. With neither,
        // nothing happens.
        val target = followingState ?: currentState.recipe.author?.fromUserProfile()
        if (recipeDependency.authState.isAuthorized()) {
            if (target != null) {
                // emit suspends rather than drops when the single buffer slot is full, so no
                // subscribe click is lost.
                viewModelScope.launch(Dispatchers.IO) {
                    subscribeClicks.emit(target.withMaterialInfo(materialId, materialType))
                }
            }
        } else if (target != null) {
            // The route carries the author and the current subscription flag so the follow can be
            // replayed after login.
            recipeDependency.navigator.openAuth(
                RouteAction.FollowToUserProfile(target.authorId, target.isSubscribed, materialId, materialType),
                AuthOrigin.SUBSCRIBE_MODAL,
            )
        }
    }

    private fun trackSubscription(followingState: FollowingState) {
        val authorId = followingState.authorId.toString()
        val recipeKey = contentKey(ContentType.RECIPE, state.getState().recipe.id)
        val sourceKey = sourceKey(followingState.source?.type, followingState.source?.id)
        val screen = AnalyticsScreen.RECIPE
        // A source without an id is counted as a click on the author. Otherwise it is counted as a
        // material card.
        val element = if (followingState.source?.id == null) {
            AnalyticsElement.AUTHOR
        } else {
            AnalyticsElement.MATERIAL_CARD
        }
        if (followingState.isSubscribed) {
            recipeDependency.subscriptionAnalytics.track(
                SubscriptionEvent.Action.Subscribed(authorId, recipeKey, screen, sourceKey, element),
            )
            return
        }
        recipeDependency.subscriptionAnalytics.track(
            SubscriptionEvent.Action.Unsubscribed(authorId, recipeKey, screen, sourceKey, element),
        )
    }

    private fun handleCommentAction(action: RecipeAction.CommentAction) {
        when (action) {
            is RecipeAction.CommentAction.SetCommentsLoading ->
                setAuthorCommentsState(action.authorId, action.isLoading, action.isBlocked)
            is RecipeAction.CommentAction.BlockCommentError -> setCommentBlockError(true)
            is RecipeAction.CommentAction.ClearBlockCommentError -> setCommentBlockError(false)
            is RecipeAction.CommentAction.ShowCommentRemoveDialog -> showCommentRemoveDialog(action.commentId)
            is RecipeAction.CommentAction.RemoveComment -> removeComment()
        }
    }

    private fun setAuthorCommentsState(authorId: Int, isLoading: Boolean, isBlocked: Boolean) {
        state.updateState {
            it.copy(
                content = it.content.copy(
                    comments = if (isLoading) {
                        it.content.comments.markAuthorLoading(authorId).toImmutableList()
                    } else {
                        it.content.comments.markAuthorBlocked(authorId, isBlocked).toImmutableList()
                    },
                ),
            )
        }
    }

    private fun setCommentBlockError(isError: Boolean) {
        state.updateState {
            it.copy(screenState = it.screenState.copy(isCommentBlockError = isError))
        }
    }

    private fun showCommentRemoveDialog(commentId: Int?) {
        state.updateState {
            it.copy(content = it.content.copy(removeCommentId = commentId))
        }
    }

    private fun removeComment() {
        val commentId = state.getState().content.removeCommentId
        if (commentId != null) {
            // A failure goes through handleError. The dialog id is kept, so the dialog stays open
            // and the removal can be retried.
            viewModelScope.launch(removeCommentErrorHandler(commentId)) {
                recipeDependency.commentsRepository.removeComment(commentId)
                // The dialog is closed only after the removal succeeds.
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
                recipeDependency.navigator.openIngredients(state.getState().recipe.id)
        }
    }

    private fun changePortions(portions: Int) {
        state.updateState {
            it.copy(ingredients = it.ingredients.copy(portions = portions))
        }
    }

    private fun increasePortions() {
        val currentState = state.getState()
        val portions = currentState.ingredients.portions + 1
        // Portions never go above 50 through the plus button.
        if (portions <= 50) {
            state.updateState {
                it.copy(ingredients = currentState.ingredients.copy(portions = portions))
            }
        }
    }

    private fun decreasePortions() {
        val currentState = state.getState()
        val portions = currentState.ingredients.portions - 1
        // Portions never drop below 1 through the minus button.
        if (portions >= 1) {
            state.updateState {
                it.copy(ingredients = currentState.ingredients.copy(portions = portions))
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

    private fun loadRating(scope: CoroutineScope) {
        // The flag is cleared by the returned rating, or by ErrorRating when the request fails.
        setRatingLoading(true)
        scope.launch {
            val rating = ratingMaterialInteractor.getRating(state.getState().recipe.id, ContentType.RECIPE)
            updateStateClearingError { it.copy(content = it.content.copy(rating = rating)) }
        }
    }

    private fun onRatingError() {
        setRatingLoading(false)
    }

    private fun setRatingLoading(isLoading: Boolean) {
        state.updateState {
            it.copy(content = it.content.copy(rating = it.content.rating.copy(isLoading = isLoading)))
        }
    }

    private fun removeRating(scope: CoroutineScope) {
        if (recipeDependency.authState.isAuthorized()) {
            scope.launch(Dispatchers.IO) {
                val rating = ratingMaterialInteractor.removeRating(state.getState().recipe.id, ContentType.RECIPE)
                updateStateClearingError { it.copy(content = it.content.copy(rating = rating)) }
            }
            // The loading flag is set here and cleared when the returned rating replaces it.
            setRatingLoading(true)
            return
        }
        // An unauthorized user is sent to login with the action in the route, so the rating can be
        // removed after login.
        recipeDependency.navigator.openAuth(RouteAction.RemoveRating, AuthOrigin.RATE_IT_BLOCK)
    }

    private fun setupUserRate(scope: CoroutineScope, rating: Int) {
        // Choosing the rating the user already gave sends no request.
        if (state.getState().content.rating.userRating == rating) {
            return
        }
        if (recipeDependency.authState.isAuthorized()) {
            scope.launch(Dispatchers.IO) {
                val updatedRating =
                    ratingMaterialInteractor.setRating(state.getState().recipe.id, ContentType.RECIPE, rating)
                updateStateClearingError { it.copy(content = it.content.copy(rating = updatedRating)) }
            }
            setRatingLoading(true)
            return
        }
        // The chosen rating travels in the route so it can be applied after login.
        recipeDependency.navigator.openAuth(RouteAction.SetRating(rating), AuthOrigin.RATE_IT_BLOCK)
    }

    private fun handleReadMoreAction(action: RecipeAction.ReadMoreAction) {
        when (action) {
            is RecipeAction.ReadMoreAction.ClickMaterialReadMore ->
                onMaterialReadMoreClick(action.materialType, action.materialId, action.position)
            is RecipeAction.ReadMoreAction.ClickReadMore ->
                recipeDependency.searchNavigator.openSearch(SearchParams(source = SearchSource.ReadMore))
            is RecipeAction.ReadMoreAction.LoadReadMore -> loadReadMore(viewModelScope)
            is RecipeAction.ReadMoreAction.ClickMarketingReadMore ->
                recipeDependency.navigator.openMarketingReadMore(action.id, action.title)
        }
    }

    private fun loadReadMore(scope: CoroutineScope) {
        state.updateState {
            it.copy(
                screenState = it.screenState.copy(
                    readMore = it.screenState.readMore.copy(isLoading = true, isError = false),
                ),
            )
        }
        scope.launch {
            val readMore = readMoreInteractor.loadReadMore(ContentType.RECIPE, state.getState().recipe.id)
            updateStateClearingError { it.copy(screenState = it.screenState.copy(readMore = readMore)) }
        }
    }

    private fun onMaterialReadMoreClick(materialType: ContentType, materialId: Int, position: Int) {
        val analyticsParams = state.getState().screenState.readMore.toAnalyticsParams()
        recipeDependency.readMoreAnalytics.trackClick(
            contentKey(materialType, materialId),
            contentKey(ContentType.RECIPE, state.getState().recipe.id),
            analyticsParams,
        )
        recipeDependency.readMoreAnalytics.trackPosition(
            position,
            contentKey(ContentType.RECIPE, state.getState().recipe.id),
            contentKey(materialType, materialId),
            analyticsParams,
        )
        // The material is marked as opened after both analytics calls.
        recipeDependency.readMoreHistory.markOpened(materialType, materialId)
    }

    private fun handleShoppingListAction(action: RecipeAction.ShoppingListAction) {
        when (action) {
            is RecipeAction.ShoppingListAction.ClearError -> state.updateState {
                it.copy(content = it.content.copy(shoppingList = it.content.shoppingList.copy(error = null)))
            }
            is RecipeAction.ShoppingListAction.CloseDialog -> state.updateState {
                recipeDependency.recipeAnalytics.trackShoppingListClosed(it.recipe.id)
                it.copy(
                    content = it.content.copy(
                        shoppingList = it.content.shoppingList.copy(isDialogVisible = false),
                    ),
                )
            }
        }
    }

    private fun handleToBasketDialogAction(action: RecipeAction.ToBasketDialogAction) {
        val recipeId = state.getState().recipe.id
        val analytics = recipeDependency.basketDialogAnalytics
        when (action) {
            is RecipeAction.ToBasketDialogAction.OnDismiss -> state.updateState {
                // The dismiss event is tracked before the dialog flag is cleared.
                analytics.track(BasketDialogEvent.Action.Dismiss(contentKey(ContentType.RECIPE, recipeId)))
                it.copy(content = it.content.copy(isBasketDialogVisible = false))
            }
            is RecipeAction.ToBasketDialogAction.OnConfirm -> {
                analytics.track(BasketDialogEvent.Action.Confirm(contentKey(ContentType.RECIPE, recipeId)))
                state.updateState { it.copy(content = it.content.copy(isBasketDialogVisible = false)) }
            }
            is RecipeAction.ToBasketDialogAction.OnShow -> state.updateState {
                it.copy(content = it.content.copy(isBasketDialogVisible = true))
            }
        }
    }

    private fun hideTooltip() {
        state.updateState {
            it.copy(content = it.content.copy(isTooltipVisible = false))
        }
    }

    private fun orderProducts() {
        val currentState = state.getState()
        when (currentState.content.basketState) {
            is BasketState.Added -> {
                viewModelScope.launch {
                    val basketAnalytics = recipeDependency.basketAnalytics
                    val screen = AnalyticsScreen.RECIPE
                    basketAnalytics.trackOrderClick(screen, contentKey(ContentType.RECIPE, currentState.recipe.id))
                    recipeDependency.basketAnalytics.trackOrder(
                        recipeDependency.cartState.value,
                        screen,
                        contentKey(ContentType.RECIPE, currentState.recipe.id),
                    )
                }
                recipeDependency.navigator.openBasket()
            }
            is BasketState.NotAdded -> {
                val shopId = recipeDependency.shopStore.selectedShop.value?.shopId
                val hasAddress = recipeDependency.shopStore.selectedShop.value?.address != null
                recipeDependency.recipeAnalytics.trackOrderProducts(currentState.recipe.id)
                // Product selection needs both a shop id and an address. If either is missing, the
                // user picks a shop first.
                if (hasAddress && shopId != null) {
                    recipeDependency.navigator.openProductsSelection(currentState, shopId)
                    return
                }
                recipeDependency.navigator.openShopSelection(contentKey(ContentType.RECIPE, currentState.recipe.id))
            }
        }
    }

    private fun onFavoriteClick(element: AnalyticsElement, origin: AuthOrigin) {
        // Guests are sent to login with the element and origin, so the favorite can be added after
        // authorization.
        if (recipeDependency.authState.isAuthorized()) {
            val currentState = state.getState()
            // Optimistic update: the flag flips at once and the count moves by one. Example: not
            // favorite with 4 becomes favorite with 5, and favorite with 5 becomes not favorite
            // with 4.
            val updatedState = currentState.copy(
                screenState = currentState.screenState.copy(
                    isFavorite = !currentState.screenState.isFavorite,
                    favoritesCount = if (currentState.screenState.isFavorite) {
                        currentState.screenState.favoritesCount - 1
                    } else {
                        currentState.screenState.favoritesCount + 1
                    },
                ),
            )
            // The pre-click state is emitted, not the updated one, so the observer can send the
            // old value to the server and roll back to it on failure.
            favoriteClicks.tryEmit(currentState to element)
            state.updateState { updatedState }
            return
        }
        recipeDependency.navigator.openAuth(RouteAction.AddToFavorites(element, origin), origin)
    }

    private fun trackFavoriteResult(updatedState: RecipeState, element: AnalyticsElement, previousState: RecipeState) {
        val action = if (updatedState.screenState.isFavorite) AnalyticsAction.ADD else AnalyticsAction.REMOVE
        recipeDependency.contentAnalytics.trackButton(
            element,
            AnalyticsSection.MATERIAL,
            action,
            InteractionType.RESPONSE,
            previousState.recipe.author?.id,
            contentKey(ContentType.RECIPE, previousState.recipe.id),
            AnalyticsScreen.RECIPE.screenName,
        )
    }

    /** Shows the error and restores the favorite state saved before the optimistic update. */
    private suspend fun switchFavoriteFailure(error: Throwable, previousState: RecipeState) {
        effects.send(RecipeEffect.BlockingError(error.toUiError()))
        // The whole pre-click snapshot is restored, not only the favorite fields, so other changes
        // made since the click are reverted as well.
        updateStateClearingError {
            previousState.copy(
                screenState = previousState.screenState.copy(
                    isFavorite = previousState.screenState.isFavoriteSaved,
                    favoritesCount = previousState.screenState.savedFavoritesCount,
                ),
            )
        }
    }

    private fun observeFavoriteClicks() {
        favoriteClicks.asSharedFlow()
            .onEach { (previousState, element) ->
                val result = recipeInteractor.toggleFavorite(previousState)
                result.onSuccess { updatedState -> trackFavoriteResult(updatedState, element, previousState) }
                result.exceptionOrNull()?.let { error -> switchFavoriteFailure(error, previousState) }
            }
            .launchIn(viewModelScope)
    }

    private fun observeSubscribeClicks() {
        recipeDependency.subscriptionHandler.observe(
            subscribeClicks,
            viewModelScope,
            { _: Boolean, error: Throwable, _: FollowingState ->
                effects.send(RecipeEffect.BlockingError(error.toUiError()))
            },
            { followingState -> trackSubscription(followingState) },
        )
    }

    private fun observeShoppingListState() {
        viewModelScope.launch {
            // The shopping list always mirrors the repository, replacing any local changes to it.
            recipeDependency.shoppingListRepository.state.collect { shoppingList ->
                state.updateState { it.copy(content = it.content.copy(shoppingList = shoppingList)) }
            }
        }
    }

    private fun subscribeToFavorites() {
        viewModelScope.launch {
            recipeDependency.favoritesRepository.changes.collect {
                // Favorite changes reload as a refresh so the counts and saved flag match the
                // repository.
                loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = true)
            }
        }
    }

    private fun subscribeToRatings() {
        viewModelScope.launch {
            recipeDependency.ratingsRepository.changes.collect {
                // Only the rating is reloaded on rating changes, not the whole recipe.
                loadRating(viewModelScope)
            }
        }
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            recipeDependency.authorBlockingEvents.observe { authorId: Int, isBlocked: Boolean ->
                updateStateClearingError { current ->
                    val author = current.recipe.author
                    // The author may be missing, and then no id can match.
                    val isRecipeAuthor = author != null && authorId == author.id
                    val content = current.content.copy(
                        comments = current.content.comments.markAuthorBlocked(authorId, isBlocked).toImmutableList(),
                    )
                    val screenState = current.screenState.copy(
                        isAuthorBlocked = if (isRecipeAuthor) isBlocked else current.screenState.isAuthorBlocked,
                        readMore = current.screenState.readMore.withAuthorBlocked(authorId, isBlocked),
                    )
                    // A blocked author can no longer be followed.
                    val updatedAuthor = if (isBlocked) {
                        // Blocking also clears the follow mark on the recipe author, since a
                        // blocked author cannot stay followed.
                        current.recipe.author?.copy(isSubscribed = false)
                    } else {
                        current.recipe.author
                    }
                    current.copy(
                        screenState = screenState,
                        recipe = current.recipe.copy(author = updatedAuthor),
                        content = content,
                    )
                }
            }
        }
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            recipeDependency.subscriptionEvents.events.collect {
                // Subscription events reload as a refresh so the author follow state stays
                // current.
                loadRecipe(viewModelScope, showShoppingListDialog = false, isRefresh = true)
            }
        }
    }
}
