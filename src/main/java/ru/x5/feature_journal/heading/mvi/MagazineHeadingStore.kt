/*
 * Holds the magazine heading screen state and turns each MagazineHeadingAction into the next state
 * in reduce. Loading actions only flip loading flags at once; they also launch a coroutine that
 * loads through the repository and dispatches a Data action, whose branch adopts the carried state
 * whole. Uncaught load failures go through the two exception handlers, which dispatch Error or
 * LoadMoreMaterialsError back into the same store. Observers started in init watch author
 * blocking, the current user and subscription changes, and rewrite the entity list or userId from
 * the state current at each event. One-shot UI events go out through eventChannel, and subscribe
 * clicks pass through a shared flow to the subscription use case.
 */
package ru.x5.feature_journal.heading.mvi

import app.analytics2.ProfileAnalytics
import app.analytics2.SearchTracker as SearchAnalytics
import app.analytics2.UgcPolicyAnalytics

import app.analytics4.InteractionEvent as EventKind

import analytics.ClickLocation
import app.eventparams.SearchType
import app.eventparams.SearchParams
import app.eventparams.SearchSection

import androidx.lifecycle.viewModelScope

import app.toggle.ToggleState as AuthStore

import author.blocking.repository.AuthorBlockingRepository

import author.blocking.domain.ObserveAuthorBlockingUseCase

import app.article.ContentKeys
import app.article.ContentType

import currentuser.CurrentUserRepository

import app.error.mapError

import app.settings2.SingleEventChannel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import heading.MagazineHeadingState
import magazineheading.MagazinesRepository

import app.api.MagazineApi as MagazinesApi

import app.article.model.Material
import app.article.model.resetSubscriptions
import app.article.model.updateItemsById as withAuthorBlocked
import app.article.model.withAuthorSubscription

import app.ui4.MviViewModel

import app.network4.PageState

import ru.x5.feature_journal.mvi.MagazineListEvent

import app.screens.Screen

import app.author.FollowingState as AuthorSubscription
import app.author.UserAction as SubscriptionEvent
import app.author.withMaterialInfo

import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository

internal class MagazineHeadingStore(
    initialState: MagazineHeadingState,
    magazinesApi: MagazinesApi,
    private val ugcPolicyAnalytics: UgcPolicyAnalytics,
    private val searchAnalytics: SearchAnalytics,
    private val authorBlockingRepository: AuthorBlockingRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val userProfileRepository: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    private val authStore: AuthStore,
    private val publicProfileAnalytics: ProfileAnalytics
) : MviViewModel<MagazineHeadingState, MagazineHeadingAction>(initialState) {
    /**
     * Built here from the api rather than injected, and reached only through updateState.
     */
    private val magazinesRepository = MagazinesRepository(magazinesApi)

    /**
     * Both handlers use the CoroutineExceptionHandler key, so a coroutine launched with either one
     * treats it as its exception handler.
     */
    private val authorBlockingErrorHandler = AuthorBlockingExceptionHandler(CoroutineExceptionHandler, this)
    private val loadMoreErrorHandler = LoadMoreExceptionHandler(CoroutineExceptionHandler, this)
    /**
     * One buffered slot lets a single click wait while the use case is busy; with the default
     * suspend policy, a further emit waits for room.
     */
    private val subscribeClicks = MutableSharedFlow<AuthorSubscription>(extraBufferCapacity = 1)
    /**
     * Carries one-shot UI events: subscription and blocking failures, and the subscribe prompt
     * shown when authStore is not enabled.
     */
    val eventChannel = SingleEventChannel<MagazineListEvent>()

    /**
     * Load goes first, so the loading state is set before any observer starts dispatching.
     */
    init {
        dispatch(MagazineHeadingAction.Load)
        observeAuthorBlockingEvents()
        observeCurrentUser()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
    }

    /**
     * Each blocking change arrives as a pageIndex and a flag, which are applied to the current
     * entity list with all other fields left as they are.
     */
    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { pageIndex, isBlocked ->
                dispatch(
                    MagazineHeadingAction.Data(
                        state.value.copy(
                            pageState = state.value.pageState.copy(
                                entities = state.value.pageState.entities.withAuthorBlocked(pageIndex, isBlocked)
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * A null user clears userId, so a logout also drops the id from the state.
     */
    private fun observeCurrentUser() {
        viewModelScope.launch {
            currentUserRepository.observeLocalState().collect { user ->
                dispatch(
                    MagazineHeadingAction.Data(
                        state.value.copy(
                            userId = user?.id
                        )
                    )
                )
            }
        }
    }

    /**
     * Clicks emitted into subscribeClicks are processed in viewModelScope; failures become an
     * Exception event after mapError, and the trailing callback records analytics for each
     * following state it receives.
     */
    private fun observeSubscribeClicks() {
        toggleSubscriptionToAuthorUseCase(
            subscribeClicks,
            viewModelScope,
            { _, throwable, _ ->
                eventChannel.send(MagazineListEvent.Exception(throwable.mapError()))
            }
        ) { following ->
            trackSubscription(following)
        }
    }

    /**
     * Logout resets subscriptions on every material, while Subscribe changes only the materials of
     * value.authorId to value.target.
     */
    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { value ->
                when (value) {
                    SubscriptionEvent.Logout -> update { it.resetSubscriptions() }

                    is SubscriptionEvent.Subscribe -> update {
                        it.withAuthorSubscription(value.authorId, value.target)
                    }
                }
            }
        }
    }

    /**
     * Applies transform to the entities of the latest state.value and dispatches the result as
     * Data, keeping every other field unchanged.
     */
    private fun update(
        transform: (List<Material>) -> List<Material>
    ) {
        dispatch(
            MagazineHeadingAction.Data(
                state.value.copy(
                    pageState = state.value.pageState.copy(
                        entities = transform(state.value.pageState.entities)
                    )
                )
            )
        )
    }

    /**
     * isFollow picks SubscribeClick or UnsubscribeClick; both carry the same fields, and itemId is
     * built from nulls when materialInfo is absent.
     */
    private fun trackSubscription(following: AuthorSubscription) {
        val profileId = following.authorId.toString()
        val itemId = ContentKeys.keyFor(following.materialInfo?.type, following.materialInfo?.id)
        if (following.isFollow) {
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.SubscribeClick(
                    userId = profileId,
                    screen = Screen.MAGAZINE_HEADING,
                    materialFeedId = itemId,
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        } else {
            publicProfileAnalytics.onEvent(
                ProfileAnalytics.ProfileEvent.UnsubscribeClick(
                    userId = profileId,
                    screen = Screen.MAGAZINE_HEADING,
                    materialFeedId = itemId,
                    location = ClickLocation.MATERIAL_CARD
                )
            )
        }
    }

    /**
     * Side effects are launched from inside reduce, and the returned state takes effect at once,
     * before any launched load finishes.
     */
    override fun reduce(
        state: MagazineHeadingState,
        action: MagazineHeadingAction
    ): MagazineHeadingState {
        return when (action) {
            is MagazineHeadingAction.Load -> {
                // The result is built from the state given to this reduce call, and keeps the
                // query and user that are current when it arrives.
                viewModelScope.launch(authorBlockingErrorHandler) {
                    val newState = updateState(state)
                    val current = this@MagazineHeadingStore.state.value
                    dispatch(
                        MagazineHeadingAction.Data(
                            newState.copy(
                                query = current.query,
                                userId = current.userId,
                                isLoading = false,
                                error = null,
                                isLoaded = true
                            )
                        )
                    )
                }
                // The top-level spinner shows while the first load runs, and any earlier error is
                // cleared.
                state.copy(isLoading = true, error = null)
            }
            is MagazineHeadingAction.LoadMore -> {
                // Unlike Load, the loaded state is dispatched as returned, so query and userId are
                // those from when LoadMore was reduced. A failure reaches loadMoreErrorHandler and
                // becomes LoadMoreMaterialsError.
                viewModelScope.launch(loadMoreErrorHandler) {
                    val newState = updateState(state)
                    dispatch(
                        MagazineHeadingAction.Data(
                            newState.copy(isLoading = false, error = null, isLoaded = true)
                        )
                    )
                }
                // Only the page-level flag is set, so the list stays visible while the next page
                // loads.
                state.copy(pageState = state.pageState.copy(isLoading = true))
            }
            is MagazineHeadingAction.Error -> {
                // pageState is left as it is, so items that are already shown stay in place next
                // to the error.
                state.copy(
                    isLoading = false,
                    error = action.error
                )
            }
            is MagazineHeadingAction.Data -> action.state
            is MagazineHeadingAction.LoadMoreMaterialsError -> {
                // Marks only the page as failed; the top-level error stays as it was.
                state.copy(pageState = state.pageState.copy(isLoading = false, isError = true))
            }
            is MagazineHeadingAction.QueryChange -> state.copy(query = action.query)

            is MagazineHeadingAction.Search -> {
                // resultCount comes from the page state before the reset, so it describes the
                // results that were on screen; a null query is reported as empty text.
                val lastitemIndex = state.pageState.lastItemIndex
                val query = state.query?.text.orEmpty()
                searchAnalytics.onResultTapped(
                    SearchParams(
                        action = SearchType.STANDARD,
                        category = SearchSection.SEARCH_BAR,
                        screen = Screen.MAGAZINE_HEADING,
                        resultCount = lastitemIndex,
                        searchText = query,
                        filters = emptyMap(),
                    )
                )
                // A fresh PageState drops the old items and pagination, so the search load starts
                // from an empty page state that carries the new query.
                val newState = state.copy(pageState = PageState())
                viewModelScope.launch(authorBlockingErrorHandler) {
                    dispatch(
                        MagazineHeadingAction.Data(
                            updateState(newState).copy(isLoading = false, error = null, isLoaded = true)
                        )
                    )
                }
                // The empty list and spinner are returned at once; the launched load later
                // replaces them with Data.
                newState.copy(
                    isLoading = true,
                    error = null
                )
            }

            is MagazineHeadingAction.UnblockAuthor -> {
                // The state is not changed here. A successful unblock only sends analytics, and a
                // failure becomes a BlockingError event.
                viewModelScope.launch {
                    runCatching {
                        authorBlockingRepository.unblockAuthor(action.authorId)
                    }.onSuccess {
                        ugcPolicyAnalytics.onEvent(
                            UgcPolicyAnalytics.ReportEvent.UnblockEvent(
                                UgcPolicyAnalytics.ContentType.ProfileType(action.authorId),
                                UgcPolicyAnalytics.PlugType.MATERIAL_PLUG,
                                ContentType.fromValue(action.materialType)?.let {
                                    // The material key is sent only when materialType maps to a
                                    // known ContentType; otherwise the analytics field is null.
                                    ContentKeys.keyFor(it, action.materialId)
                                },
                                Screen.MAGAZINE_HEADING,
                                EventKind.FACT
                            )
                        )
                    }.onFailure {
                        eventChannel.send(MagazineListEvent.BlockingError)
                    }
                }

                state
            }
            is MagazineHeadingAction.SubscribeToAuthor -> {
                // The authStore check and the emit run on Dispatchers.IO. When the check passes,
                // the author carries the material info that trackSubscription later reads.
                viewModelScope.launch(Dispatchers.IO) {
                    if (authStore.isEnabled()) {
                        subscribeClicks.emit(
                            action.author.withMaterialInfo(
                                action.materialId,
                                action.materialType
                            )
                        )
                    } else {
                        // When authStore is not enabled, nothing is emitted and the UI gets a
                        // ShowSubscribe event instead.
                        eventChannel.send(
                            MagazineListEvent.ShowSubscribe(
                                author = action.author,
                                authorId = action.materialId,
                                message = action.materialType,
                                analyticsScreen = Screen.MAGAZINE_HEADING
                            )
                        )
                    }
                }
                state
            }
        }
    }

    /**
     * The materialFeedId key is built from materialType and the card's index rather than a
     * material id, and feedId is always null.
     */
    fun trackAuthorMaterialClick(
        author: Material.Author,
        index: Int,
        materialType: String
    ) {
        publicProfileAnalytics.onEvent(
            ProfileAnalytics.ProfileEvent.AuthorBlockClick(
                userId = author.id.toString(),
                feedId = null,
                materialFeedId = ContentKeys.keyFor(materialType, index),
                screen = Screen.MAGAZINE_HEADING,
                location = ClickLocation.MATERIAL_CARD,
            )
        )
    }

    /**
     * Returns the repository's state for the given input; every loading branch of reduce calls
     * this and then adjusts the flags.
     */
    suspend fun updateState(state: MagazineHeadingState): MagazineHeadingState =
        magazinesRepository.load(state)
}
