/*
 * Holds the tag feed state: reduce maps each TagFeedAction to the next state and launches loading,
 * unblocking and subscription work on viewModelScope. That work reports back through further
 * actions: successful loads as Data, which replaces the whole state, and failures through the two
 * exception handlers as Error or LoadMoreMaterialsError. Observers started in init turn author
 * blocking, current user and subscription changes into Data built from the latest state.value.
 * One-off outcomes that TagFeedState does not hold go to the loadResults channel, which
 * errorChannel exposes.
 */
package ru.x5.feature_tag_feed.mvi

import app.analytics2.ProfileAnalytics as PublicProfileAnalytics
import app.analytics2.UgcPolicyAnalytics
import androidx.lifecycle.viewModelScope
import app.toggle.ToggleState as AuthStore
import author.blocking.repository.AuthorBlockingRepository
import author.blocking.domain.ObserveAuthorBlockingUseCase
import app.article.ContentKeys
import app.article.ContentType as MaterialType
import analytics.ClickLocation
import currentuser.CurrentUserRepository
import app.error.AppError
import app.error.mapError
import app.settings2.SingleEventChannel
import app.dispatch5.LoadResult
import app.analytics4.InteractionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.article.model.Material.Author
import material.resetAuthorSubscriptions
import material.updateAuthorBlocking
import material.updateAuthorSubscription
import app.ui4.MviViewModel
import app.network4.PageState
import app.screens.Screen
import app.author.FollowingState
import app.author.UserAction
import app.author.withMaterialInfo
import tagfeed3.TagFeedInteractorImpl as TagFeedInteractor
import tagfeed3.TagFeedState
import app.api.TagApi
import profile.domain.ToggleSubscriptionUseCase as ToggleSubscriptionToAuthorUseCase
import profile.domain.UserProfileRepository

internal class TagFeedStore(
    initialState: TagFeedState,
    tagsApi: TagApi,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionToAuthorUseCase,
    private val authStore: AuthStore,
    private val publicProfileAnalytics: PublicProfileAnalytics
) : MviViewModel<TagFeedState, TagFeedAction>(initialState) {

    /**
     * Does the page fetching behind loadTagFeed, and is built here from tagsApi rather than
     * injected.
     */
    private val interactor = TagFeedInteractor(tagsApi)

    /**
     * Installed on the Start and ChangeMaterialTypeFilter launches, so their failures become
     * screen-level Error actions.
     */
    private val authorBlockingHandler = AuthorBlockingExceptionHandler(this@TagFeedStore)

    /**
     * Installed only on the Load launch, so a failed next page becomes LoadMoreMaterialsError
     * instead of Error.
     */
    private val loadMoreHandler = LoadMoreExceptionHandler(this@TagFeedStore)

    /**
     * Handed to toggleSubscriptionToAuthorUseCase. The one extra buffer slot lets
     * SubscribeToAuthor emit without suspending while one earlier request is still pending, and a
     * value emitted with no subscriber is dropped.
     */
    private val subscribeRequests = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)

    /**
     * Carries outcomes kept outside TagFeedState: subscription errors, unblocking failures and
     * AuthorError when the auth toggle is off.
     */
    private val loadResults = SingleEventChannel<LoadResult>()

    init {
        // Start is dispatched before the observers below are launched, so the first load uses the
        // urlPart from initialState.
        dispatch(TagFeedAction.Start(initialState.urlPart))

        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscriptionsEvents()
        observeSubscribeClicks()
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            // Each (authorId, isBlocked) event changes only pageState.entities, through
            // updateAuthorBlocking, and dispatches Data with the rest of state.value unchanged.
            observeAuthorBlockingUseCase.observe { authorId, isBlocked ->
                dispatch(
                    TagFeedAction.Data(
                        state = state.value.copy(
                            pageState = state.value.pageState.copy(
                                entities = state.value.pageState.entities.updateAuthorBlocking(authorId, isBlocked)
                            )
                        )
                    )
                )
            }
        }
    }

    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState()
                .collect { user ->
                    val currentState = state.value
                    // A null user clears currentUserId, and Start copies this id into the state it
                    // loads.
                    dispatch(
                        TagFeedAction.Data(
                            currentState.copy(currentUserId = user?.id)
                        )
                    )
                }
        }
    }

    private fun observeSubscribeClicks() {
        // The use case gets the request flow and viewModelScope. Its error callback wraps the
        // mapped error in LoadResult.Exception, and the trailing callback logs analytics for the
        // FollowingState it passes.
        toggleSubscriptionToAuthorUseCase(
            subscribeRequests,
            viewModelScope,
            { _, error, _ ->
                loadResults.send(LoadResult.Exception(error.mapError()))
            }
        ) { trackSubscribeClick(it) }
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState()
                .collect { action ->
                    when (action) {
                        // Logout passes entities through resetAuthorSubscriptions, and Subscribe
                        // passes action.authorId and action.target to updateAuthorSubscription;
                        // any other UserAction is ignored here.
                        UserAction.Logout -> dispatch(
                            TagFeedAction.Data(
                                state.value.copy(
                                    pageState = state.value.pageState.copy(
                                        entities = state.value.pageState.entities.resetAuthorSubscriptions()
                                    )
                                )
                            )
                        )

                        is UserAction.Subscribe -> dispatch(
                            TagFeedAction.Data(
                                state.value.copy(
                                    pageState = state.value.pageState.copy(
                                        entities = state.value.pageState.entities.updateAuthorSubscription(
                                            action.authorId,
                                            action.target
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
        }
    }

    private fun trackSubscribeClick(it: FollowingState) {
        val authorId = it.authorId.toString()

        val contentKey = ContentKeys.keyFor(
            it.materialInfo?.type,
            it.materialInfo?.id
        )

        // With isFollow = true the click is logged as UnsubscribeClick, and with false as
        // SubscribeClick. When materialInfo is null, keyFor gets a null type and a null id.
        if (it.isFollow) {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = authorId,
                    screen = Screen.SEARCH_TAGS_SCREEN,
                    materialFeedId = contentKey,
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        } else {
            publicProfileAnalytics.onEvent(
                PublicProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = authorId,
                    screen = Screen.SEARCH_TAGS_SCREEN,
                    materialFeedId = contentKey,
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        }
    }

    override fun reduce(state: TagFeedState, action: TagFeedAction): TagFeedState = when (action) {
        is TagFeedAction.Start -> {
            // The load starts from a fresh state that keeps only urlPart, and its Data keeps the
            // current user id. Until Data arrives, only urlPart changes.
            viewModelScope.launch(authorBlockingHandler) {
                val startState = TagFeedState(urlPart = action.urlPart)
                val loaded = loadTagFeed(startState)
                // currentUserId is read from state.value when the load finishes, so a user change
                // that arrives during loading is kept.
                dispatch(TagFeedAction.Data(loaded.copy(currentUserId = this@TagFeedStore.state.value.currentUserId)))
            }
            state.copy(urlPart = action.urlPart)
        }

        is TagFeedAction.Load -> {
            // The load pages on from the state given to reduce. isLoading stays true until Data
            // brings a new state or LoadMoreMaterialsError clears it.
            viewModelScope.launch(loadMoreHandler) {
                // The captured state is the one passed to reduce, so loadTagFeed sees it before
                // isLoading is set to true.
                val newState = loadTagFeed(state)
                dispatch(TagFeedAction.Data(newState))
            }
            state.copy(
                pageState = state.pageState.copy(
                    isLoading = true
                )
            )
        }

        is TagFeedAction.ChangeMaterialTypeFilter -> {
            viewModelScope.launch(authorBlockingHandler) {
                // The load restarts at page 0 with no entities and isTabChange false, so the later
                // Data also ends the tab change unless loadTagFeed sets that flag.
                val newState = state.copy(
                    isTabChange = false,
                    error = null,
                    pageState = state.pageState.copy(
                        page = 0,
                        entities = emptyList()
                    ),
                    materialType = action.materialType
                )
                dispatch(TagFeedAction.Data(loadTagFeed(newState)))
            }
            // Until that Data or an Error arrives, the old entities stay visible with isTabChange
            // = true and the new materialType.
            state.copy(isTabChange = true, error = null, materialType = action.materialType)
        }

        is TagFeedAction.Data -> {
            // Data replaces the whole state, so every producer starts from state.value to keep the
            // fields it does not change; only error is forced to null.
            action.state.copy(error = null)
        }

        is TagFeedAction.Error -> {
            // Any EmptyDataFailure swaps pageState for a default PageState and leaves error as it
            // was, while other errors are stored for the screen; both branches end a tab change.
            if (action.error is AppError.EmptyDataFailure) {
                // Nothing found: reset paging and show an empty feed
                state.copy(
                    isTabChange = false,
                    urlPart = state.urlPart,
                    pageState = PageState()
                )
            } else {
                state.copy(isTabChange = false, error = action.error)
            }
        }

        is TagFeedAction.LoadMoreMaterialsError -> {
            // entities and page are kept, so the part of the feed already loaded stays visible.
            state.copy(pageState = state.pageState.copy(isLoading = false, isError = true))
        }

        is TagFeedAction.UnblockAuthor -> {
            viewModelScope.launch {
                // runCatching catches failures of unblockAuthor, so this launch needs no exception
                // handler, and reduce returns the state unchanged.
                runCatching {
                    authorBlockingRepository.unblockAuthor(
                        userId = action.authorId,
                    )
                }.onFailure {
                    loadResults.send(LoadResult.BlockingError)
                }.onSuccess {
                    ugcPolicyAnalytics.onEvent(
                        UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                            contentType = UgcPolicyAnalytics.ContentType.ProfileType(
                                action.authorId
                            ),
                            plugType = UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                            screenId = MaterialType.fromValue(action.materialType)?.let {
                                ContentKeys.keyFor(it, action.blockId)
                            },
                            screen = Screen.SEARCH_TAGS_SCREEN,
                            eventAction = InteractionEvent.FACT
                        )
                    )
                }
            }
            state
        }

        is TagFeedAction.SubscribeToAuthor -> {
            viewModelScope.launch(Dispatchers.IO) {
                // isEnabled is checked on Dispatchers.IO. When it is false, no request is emitted,
                // and the author, limit and source go out through loadResults as AuthorError.
                if (authStore.isEnabled()) {
                    subscribeRequests.emit(action.author.withMaterialInfo(action.limit, action.source))
                } else {
                    loadResults.send(
                        LoadResult.AuthorError(
                            author = action.author,
                            pageCount = action.limit,
                            cursor = action.source
                        )
                    )
                }
            }
            state
        }
    }

    /**
     * Returns the same channel instance that the store sends to, so the screen reads the one-off
     * results from it.
     */
    internal fun errorChannel() = loadResults

    /**
     * Used by the Start, Load and ChangeMaterialTypeFilter branches: it takes a complete state,
     * returns the next one and leaves dispatching to the caller.
     */
    internal suspend fun loadTagFeed(state: TagFeedState): TagFeedState {
        return interactor.loadTagFeed(state)
    }

    internal fun trackAuthorClick(
        author: Author,
        id: Int,
        materialType: String
    ) {
        // The second argument is always null here, and the content key is built from materialType
        // and id.
        publicProfileAnalytics.onEvent(
            PublicProfileAnalytics.ProfileEvent.AuthorBlockClick(
                author.id.toString(),
                null,
                ContentKeys.keyFor(
                    contentType = materialType,
                    id = id
                ),
                Screen.SEARCH_TAGS_SCREEN,
                ClickLocation.MATERIAL_CARD
            )
        )
    }
}
