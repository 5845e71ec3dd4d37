/*
 * A view model that turns the fridge screen's actions into new recipe-list states in `reduce`.
 * Actions that need network or repository work return an interim state at once and launch a
 * coroutine; the coroutine later dispatches `Data` with the finished state, or an error action
 * through one of two exception handlers. Observers started in `init` turn outside changes (author
 * blocking, the current user, subscription updates) into `Data` actions built from `state.value`.
 * One-off UI events go through `eventChannel`, and subscribe clicks pass through
 * `subscriptionChanges` to the toggle use case.
 */
package ru.x5.feature_fridge.fridge_recipe_list.mvi

import app.analytics2.ProfileAnalytics as PublicProfileAnalytics
import app.analytics2.SearchTracker
import app.analytics2.UgcPolicyAnalytics
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState as AuthStore
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.article.ContentKeys
import app.article.ContentType
import currentuser.CurrentUserRepository
import app.error.mapError
import app.analytics4.InteractionEvent
import app.settings2.SingleEventChannel
import app.api.FridgeRecipesApi
import fridge.FridgeProduct
import fridge.recipelist.FridgeRecipeListInteractorImpl as FridgeRecipeListInteractor
import fridge.recipelist.FridgeRecipeListState
import app.fridge.state.FridgeRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.article.model.Material
import app.ui4.MviViewModel
import app.ui4.StateListener
import app.network4.PageState
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.Data
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.Error
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.Load
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.LoadMoreMaterialsError
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.RemoveProduct
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.Search
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListAction.SubscribeToAuthor
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListEvent.BlockingError
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListEvent.Exception as ExceptionEvent
import ru.x5.feature_fridge.fridge_recipe_list.mvi.FridgeRecipeListEvent.ShowSubscribe
import app.screens.Screen
import analytics.ClickLocation
import app.eventparams.SearchType
import app.eventparams.SearchParams
import app.eventparams.SearchSection
import app.author.FollowingState
import app.author.UserAction
import app.author.withMaterialInfo
import profile.domain.UserProfileRepository
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase

class FridgeRecipeListStore(
    initialState: FridgeRecipeListState,
    fridgeRecipeListStateLogger: StateListener<FridgeRecipeListState>,
    fridgeApi: FridgeRecipesApi,
    private val fridgeRepository: FridgeRepository,
    private val searchAnalytics: SearchTracker,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    private val authStore: AuthStore,
    private val publicProfileAnalytics: PublicProfileAnalytics,
) : MviViewModel<FridgeRecipeListState, FridgeRecipeListAction>(initialState, fridgeRecipeListStateLogger) {

    /**
     * Recipe loading is delegated to this interactor through `loadRecipes`, using the API and the
     * same fridge repository that supplies the selected products.
     */
    private val interactor = FridgeRecipeListInteractor(fridgeApi, fridgeRepository)

    /**
     * Carries one-off UI events: refresh-time exceptions, the `BlockingError` event from
     * unblocking, subscription failures, and `ShowSubscribe` when `authStore` is not enabled.
     */
    val eventChannel = SingleEventChannel<FridgeRecipeListEvent>()

    /**
     * Installed only on the coroutine launched by `search`; failures there become `Error` actions
     * carrying the mapped error.
     */
    private val authErrorHandler = AuthorErrorHandler()
    /**
     * Installed only on the paging coroutine launched for `Load`; failures there become
     * `LoadMoreMaterialsError`, which marks the page state as failed.
     */
    private val blockingExceptionHandler = AuthorBlockingExceptionHandler()

    /**
     * The buffer of one lets an emit return while the collector is still handling the previous
     * click; further emits suspend until there is room.
     */
    private val subscriptionChanges = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)

    init {
        // The first search runs with `searchEnabled` false, so the screen shows `loading` rather
        // than `refreshing`, and a failure is stored in `state.error` instead of being sent as an
        // event.
        dispatch(Search(false))
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscriptionsEvents()
        observeSubscribeClicks()
    }

    /**
     * Must return synchronously, so slow work is only launched here; its result returns later
     * through `dispatch`, which runs `reduce` again.
     */
    override fun reduce(state: FridgeRecipeListState, action: FridgeRecipeListAction): FridgeRecipeListState {

        with(viewModelScope) {
            when (action) {
                is Data -> return action.state.copy(error = null)
                is Load -> {
                    // Loads from the state as it was when `Load` arrived. The result replaces the
                    // whole state through `Data`, which also clears `error`.
                    launch(blockingExceptionHandler) {
                        dispatch(Data(loadRecipes(state)))
                    }

                    // Sets `isLoading` right away so the list can show a paging indicator; the
                    // `Data` or `LoadMoreMaterialsError` action that follows resets it.
                    return state.copy(pageState = state.pageState.copy(isLoading = true))
                }
                is Search -> return search(
                    scope = this,
                    state = state,
                    searchEnabled = action.searchEnabled,
                )

                is RemoveProduct -> {
                    // The product is removed before the emptiness check, so the check sees the
                    // updated fridge.
                    fridgeRepository.removeProduct(action.product)

                    // A new search runs only while products remain. When the last product is
                    // removed, the state is returned unchanged and the earlier results stay in
                    // place.
                    if (fridgeRepository.isEmpty.not()) {
                        return search(
                            scope = this,
                            state = state,
                            searchEnabled = false,
                        )
                    }
                    return state
                }

                is Error -> {
                    // During a refresh the error goes to the UI as a one-off event. Example: a
                    // search with `searchEnabled` true sets `refreshing`; if it fails, the event
                    // is sent, `error` stays null and `refreshing` goes back to false.
                    if (state.refreshing) {
                        launch {
                            eventChannel.send(ExceptionEvent(action.error))
                        }
                    }

                    return state.copy(
                        loading = false,
                        error = if (!state.refreshing) action.error else null,
                        refreshing = false,
                    )
                }
                is LoadMoreMaterialsError -> {
                    // Only the paging part of the state is marked as failed; the already-loaded
                    // entities and the top-level `error` are left as they are.
                    return state.copy(
                        pageState = state.pageState.copy(isLoading = false, isError = true)
                    )
                }
                is SubscribeToAuthor -> {
                    // If `authStore.isEnabled`, the click is emitted as a `FollowingState` with
                    // material info, for the use case wired in `observeSubscribeClicks`. Otherwise
                    // a `ShowSubscribe` event is sent with the same author data. The state is not
                    // changed in either case.
                    launch(Dispatchers.IO) {
                        if (authStore.isEnabled) subscriptionChanges.emit(
                            action.author.withMaterialInfo(action.authorId, action.message)
                        )
                        else eventChannel.send(
                            ShowSubscribe(
                                author = action.author,
                                authorId = action.authorId,
                                message = action.message
                            )
                        )
                    }
                    return state
                }
            }
        }
    }

    /**
     * Starts a fresh load from the first page in `scope` and returns the interim loading or
     * refreshing state.
     */
    private fun search(
        scope: CoroutineScope,
        state: FridgeRecipeListState,
        searchEnabled: Boolean,
    ): FridgeRecipeListState {

        with(scope) {
            launch(authErrorHandler) {
                // Reported before loading with a result count of 0; the filter holds the titles of
                // the products currently in the fridge.
                searchAnalytics.onResultTapped(
                    SearchParams(
                        action = SearchType.WHAT_TO_COOK,
                        category = SearchSection.FILTERS,
                        screen = Screen.HOME,
                        resultCount = 0,
                        searchText = "",
                        filters = mapOf("include" to fridgeRepository.value.products.map(FridgeProduct::title)),
                    ),
                )
                // Resetting `pageState` to a new `PageState()` makes the load start over, not
                // append to the current pages.
                var newState = loadRecipes(state.copy(pageState = PageState()))
                newState = newState.copy(
                    isSuccess = true
                )

                // Reported after loading, with the total count from the new page state and the
                // product titles re-read from the repository.
                searchAnalytics.onResultShown(
                    SearchParams(
                        action = SearchType.WHAT_TO_COOK,
                        category = SearchSection.FILTERS,
                        screen = Screen.HOME,
                        resultCount = newState.pageState.totalCount,
                        searchText = "",
                        filters = mapOf("include" to fridgeRepository.value.products.map(FridgeProduct::title)),
                    ),
                )

                // A failure anywhere above skips this line, and `authErrorHandler` dispatches
                // `Error` instead.
                dispatch(Data(state = newState))
            }

            // Uses the state from before the launch. `searchEnabled` true gives refreshing=true,
            // loading=false; false gives loading=true, refreshing=false.
            return state.copy(
                loading = searchEnabled.not(),
                refreshing = searchEnabled,
            )
        }
    }

    /**
     * Reports an author-block click on a material card; the feed key is built from the material
     * type and id.
     */
    fun trackMaterialClick(author: Material.Author, materialId: Int, materialType: String) {
        publicProfileAnalytics.onEvent(
            PublicProfileAnalytics.ProfileEvent.AuthorBlockClick(
                author.id.toString(),
                null,
                materialFeedId = ContentKeys.keyFor(materialType, materialId),
                screen = Screen.FRIDGE_RECIPE,
                location = ClickLocation.MATERIAL_CARD,
            )
        )
    }

    /**
     * Runs as the toggle use case's success callback, so only completed subscription toggles are
     * reported.
     */
    private fun trackSubscriptionClick(following: FollowingState) {
        val userId = following.authorId.toString()
        // Material info is optional; its type and id are passed to `keyFor` even when null.
        val materialFeedId =
            ContentKeys.keyFor(following.materialInfo?.type, following.materialInfo?.id)
        val screen = Screen.FRIDGE_RECIPE
        val location = ClickLocation.MATERIAL_CARD

        // A `FollowingState` with `isFollow` true is reported as an unsubscribe click, and false
        // as a subscribe click.
        if (following.isFollow) {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = userId,
                    screen = screen,
                    materialFeedId = materialFeedId,
                    location = location,
                )
            )
        } else {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = userId,
                    screen = screen,
                    materialFeedId = materialFeedId,
                    location = location,
                )
            )
        }
    }

    /**
     * Any failure from the repository is caught. A success is reported to UGC analytics with a
     * recipe key built from `recipeId`, and a failure sends `BlockingError`. The list state itself
     * is not touched here.
     */
    fun unblockAuthor(userId: Int, recipeId: Int) {
        viewModelScope.launch {
            runCatching { authorBlockingRepository.unblockAuthor(userId) }
                .onSuccess {
                    ugcPolicyAnalytics.onEvent(
                        UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                            contentType = UgcPolicyAnalytics.ContentType.ProfileType(userId),
                            plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                            screenId = ContentKeys.keyFor(
                                contentType = ContentType.RECIPE,
                                id = recipeId,
                            ),
                            screen = Screen.FRIDGE_RECIPE,
                            eventAction = InteractionEvent.FACT,
                        )
                    )
                }
                .onFailure {
                    eventChannel.send(BlockingError)
                }
        }
    }

    /**
     * For each (authorId, isBlocked) report, every material by that author gets the new blocked
     * flag. Blocking also forces `isFollow` to false; unblocking keeps the previous `isFollow`, or
     * false if it was null. Materials by other authors are kept as they are.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            // Each update is built from `state.value` at the time of the callback and goes through
            // `Data`, so it also clears any `error` in the state.
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->

                dispatch(Data(
                    state.value.let { state ->
                        state.copy(
                            pageState = state.pageState.copy(
                                entities = state.pageState.entities.map { material ->
                                    if (material.author?.id == authorId) {
                                        material.copy(
                                            author = material.author?.copy(
                                                isBlocked = isBlocked,
                                                isFollow = if (isBlocked) false
                                                else material.author?.isFollow ?: false
                                            )
                                        )
                                    } else material
                                }
                            )
                        )
                    }
                ))
            }
        }
    }

    /**
     * Keeps `currentUserId` in step with the stored user; it becomes null when there is no current
     * user.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { currentUser ->
                dispatch(Data(state.value.copy(
                    currentUserId = currentUser?.id
                )))
            }
        }
    }

    /**
     * The use case collects `subscriptionChanges` in `viewModelScope`. Failures are mapped and
     * sent as exception events, and successes go to `trackSubscriptionClick`.
     */
    private fun observeSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(
            clicksFlow = subscriptionChanges,
            scope = viewModelScope,
            handleError = { _, throwable, _ ->
                eventChannel.send(ExceptionEvent(throwable.mapError()))
            },
            onSuccess = ::trackSubscriptionClick
        )
    }

    /**
     * Keeps the follow flags on loaded materials in step with profile-wide subscription changes;
     * other action kinds are ignored.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { action ->
                when (action) {
                    is UserAction.Subscribe -> {
                        // Only materials by `action.authorId` change: their `isFollow` is set to
                        // `action.target`.
                        dispatch(Data(
                            state = state.value.let { state ->
                                state.copy(
                                    pageState = state.pageState.copy(
                                        entities = state.pageState.entities.map { material ->
                                            if (material.author?.id == action.authorId) {
                                                material.copy(
                                                    author = material.author?.copy(
                                                        isFollow = action.target,
                                                    )
                                                )
                                            } else material
                                        }
                                    )
                                )
                            }
                        ))
                    }

                    // On logout every loaded material's author is marked as not followed;
                    // materials without an author stay as they are.
                    UserAction.Logout -> {
                        dispatch(Data(
                            state = state.value.let { state ->
                                state.copy(
                                    pageState = state.pageState.copy(
                                        entities = state.pageState.entities.map { material ->
                                            material.copy(
                                                author = material.author?.copy(
                                                    isFollow = false
                                                )
                                            )
                                        }
                                    )
                                )
                            }
                        ))
                    }
                }
            }
        }
    }

    /**
     * Does not dispatch or change state on its own; callers wrap the returned state in `Data`.
     */
    suspend fun loadRecipes(
        state: FridgeRecipeListState,
    ): FridgeRecipeListState = interactor.loadFridgeRecipeList(state)


    /**
     * Used by the `Load` branch: any uncaught exception in that coroutine is turned into
     * `LoadMoreMaterialsError`.
     */
    private inner class AuthorBlockingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(LoadMoreMaterialsError(exception))
        }
    }

    /**
     * Used by `search`: an uncaught exception is mapped and dispatched as `Error`, whose handling
     * then depends on `state.refreshing`.
     */
    private inner class AuthorErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            dispatch(Error(exception.mapError()))
        }
    }
}
