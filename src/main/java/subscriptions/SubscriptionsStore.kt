/*
 * A ViewModel for a subscriptions screen that keeps a SubscriptionsState in a StateStore, loads
 * the current user's subscriptions and, when that page is empty, shows up to three popular authors
 * instead. Its init starts collectors for auth changes, subscription updates, subscribe clicks,
 * profile actions and author blocking. Each collector either applies one of the pure with* state
 * builders or calls loadSubscriptions again. loadingCount is shared state: an auth change resets
 * it to 0, and loadSubscriptions then fills it with the current user's id before passing it to
 * fetchSubscriptions. Failures go through handleError, which can send a one-shot ShowError effect
 * and marks the state as failed.
 */
package subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.FeedEvent
import app.author.FollowingState
import app.author.UserAction
import app.author.UserProfile
import app.author.updateBlockedById
import app.author.updateFollowById
import app.author.updateUnblockLoadingById
import app.author.withMaterialInfo
import app.error.mapError
import app.network4.PageState
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.social.Subscription
import app.toggle.ToggleState
import app.ui4.StateListener
import author.blocking.domain.ObserveAuthorBlockingUseCase
import badges.BadgeType
import badges.BadgesDataSource
import author.blocking.repository.AuthorBlockingRepository
import currentuser.CurrentUserRepository
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubscriptionsStore(
    screenStateLogger: StateListener<SubscriptionsState>,
    private val repository: CurrentUserRepository,
    private val getPopularAuthorsUseCase: UserProfileRepository,
    private val toggleSubscriptionToAuthorUseCase: ToggleSubscriptionUseCase,
    private val authStore: ToggleState,
    private val userProfileRepository: UserProfileRepository,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase,
    private val authorBlockingRepository: AuthorBlockingRepository,
    badgesDateSource: BadgesDataSource,
    private val analytics: FeedEvent
) : ViewModel() {

    /**
     * 0 means the current user has not been resolved yet; any other value is that user's id,
     * written by loadSubscriptions and read again for every fetch.
     */
    private val loadingCount = MutableStateFlow(0)
    /**
     * With one extra buffer slot, a click can be emitted without suspending while the slot is
     * free; further clicks wait until the toggle use case's collector catches up.
     */
    private val subscribeEvents = MutableSharedFlow<FollowingState>(extraBufferCapacity = 1)

    /**
     * handleError is passed by reference and only runs later, so it can safely read stateStore,
     * which is assigned here.
     */
    val stateStore =
        StateStore(initState = SubscriptionsState(), ::handleError, screenStateLogger)

    val effects = SingleEventChannel<SubscriptionsSingleEvent>()

    val loadingValue: Int
        get() = loadingCount.value

    init {
        // Creating the store counts as showing the subscriptions badge, so the badge is marked as
        // shown straight away.
        badgesDateSource.markShown(BadgeType.SUBSCRIPTIONS)
        // Each observer launches its own coroutine in viewModelScope, so none of them blocks the
        // others and all stop when the ViewModel is cleared.
        observeAuthChanges()
        observeSubscriptionsUpdates()
        observeSubscribeClicks()
        observeSubscriptionsEvents()
        observeAuthorBlockingEvents()
    }

    private fun handleError(throwable: Throwable) {
        // The idle check happens now, but the effect is sent later from a new coroutine; while
        // idle the error reaches the user only as this effect, because withError then leaves
        // state.error null.
        if (stateStore.state.isIdle) viewModelScope.launch {
            effects.send(
                SubscriptionsSingleEvent.ShowError(
                    app.error.mapError(
                        throwable
                    )
                )
            )
        }
        // With no subscriptions loaded the screen gets an error state; with some already shown
        // they stay visible and only the page error flag changes.
        if (stateStore.state.subscriptions.isEmpty) {
            stateStore.updateState { withError(throwable, it) }
        } else {
            stateStore.updateState { withToggled(it) }
        }
    }

    private fun observeAuthChanges() {
        viewModelScope.launch {
            authStore.flow.collectLatest {
                // Resetting to 0 makes the next load fetch the current user again, so a changed
                // login state never reuses the previous user's id.
                loadingCount.value = 0
                loadSubscriptions(true)
            }
        }
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe(::applyAuthorBlocking)
        }
    }

    private fun observeSubscribeClicks() {
        // The use case collects subscribeEvents itself within viewModelScope; this store only
        // reports success to analytics and turns failures into ShowError effects.
        toggleSubscriptionToAuthorUseCase(
            clicksFlow = subscribeEvents,
            scope = viewModelScope,
            onSuccess = { followingState -> trackFollowEvent(followingState) },
            handleError = { _, throwable, _ ->
                effects.send(SubscriptionsSingleEvent.ShowError(app.error.mapError(throwable)))
            }
        )
    }

    private fun observeSubscriptionsEvents() {
        viewModelScope.launch {
            userProfileRepository.currentState().collect { handleEvent(it) }
        }
    }

    private fun observeSubscriptionsUpdates() {
        viewModelScope.launch {
            repository.subscriptionUpdates().collect {
                handleSubscriptionUpdate(it)
            }
        }
    }

    /**
     * Blocking changes the flag on the matching popular author; if the author is also among the
     * loaded subscriptions, the list is reloaded so that entry drops out.
     */
    private fun applyAuthorBlocking(authorId: Int, blocked: Boolean) {
        stateStore.updateState {
            withAuthorBlocking(authorId, blocked, it)
        }
        if (blocked && stateStore.state.subscriptions.entities.any { it.userId == authorId })
            loadSubscriptions(true)
    }

    private fun withAuthorBlocking(
        authorId: Int,
        blocked: Boolean,
        state: SubscriptionsState
    ): SubscriptionsState = state.copy(authors = state.authors.copy(entities = state.authors.entities.updateBlockedById(authorId, blocked)))

    /**
     * A follow change is applied only when the author is on the current authors page, which skips
     * a state write for authors that aren't shown; Logout is ignored here.
     */
    private fun handleEvent(action: UserAction) {
        when (action) {
            is UserAction.Subscribe -> {
                val page = stateStore.state.authors
                if (page.entities.any { it.id == action.authorId }) {
                    postStateUpdate { buildUpdatedState(action, it) }
                }
            }

            UserAction.Logout -> {}
        }
    }

    private fun postStateUpdate(transform: (List<UserProfile>) -> List<UserProfile>) {
        stateStore.updateState { transformAuthors(transform, it) }
    }

    private fun transformAuthors(transform: (List<UserProfile>) -> List<UserProfile>, state: SubscriptionsState): SubscriptionsState = state.copy(authors = state.authors.copy(entities = transform(state.authors.entities)))

    private fun buildUpdatedState(action: UserAction.Subscribe, list: List<UserProfile>): List<UserProfile> = list.updateFollowById(action.authorId, action.target)

    /**
     * Any update reloads when subscriptions are shown. Otherwise, with authors [5, 7] shown, an
     * update for id 5 is handled by the follow flag and causes no reload, while id 9 does.
     */
    private fun handleSubscriptionUpdate(id: Int) {
        if (stateStore.state.subscriptions.entities.isNotEmpty()) {
            loadSubscriptions(true)
        } else if (stateStore.state.authors.entities.none { it.id == id }) {
            loadSubscriptions(true)
        }
    }

    // ──────────────── Logic ────────────────

    private fun withError(e: Throwable, state: SubscriptionsState): SubscriptionsState = state.copy(
        error = if (state.isIdle) null else mapError(e),
        isLoading = false,
        isFinished = false,
        subscriptions = state.subscriptions.copy(isLoading = false, isError = false)
    )

    /**
     * isError is set only when the screen was not idle, so a failed silent refresh over existing
     * subscriptions raises no page error.
     */
    private fun withToggled(
        state: SubscriptionsState
    ): SubscriptionsState = state.copy(
        error = null,
        isLoading = false,
        isFinished = false,
        subscriptions = state.subscriptions.copy(isLoading = false, isError = (!state.isIdle))
    )

    /**
     * Drops the current subscriptions page. With refreshing = false the state becomes idle and not
     * loading, which later routes errors to the ShowError effect.
     */
    private fun withLoading(refreshing: Boolean, currentState: SubscriptionsState): SubscriptionsState =
        currentState.copy(
            error = null,
            isIdle = !refreshing,
            isLoading = refreshing,
            isFinished = false,
            subscriptions = PageState()
        )

    /**
     * Keeps the shown subscriptions; when no full-screen loader is requested, the page's own
     * isLoading flag shows progress instead.
     */
    private fun withRefreshing(refreshing: Boolean, currentState: SubscriptionsState): SubscriptionsState =
        currentState.copy(
            error = null,
            isIdle = false,
            isLoading = refreshing,
            subscriptions = currentState.subscriptions.copy(isLoading = !refreshing, isError = false)
        )

    /**
     * Sets the per-author unblock-in-progress flag before the repository call finishes.
     */
    private fun withSubscribed(authorId: Int, state: SubscriptionsState): SubscriptionsState =
        state.copy(authors = state.authors.copy(entities = state.authors.entities.updateUnblockLoadingById(authorId, true)))

    private fun withUnblocked(authorId: Int, state: SubscriptionsState): SubscriptionsState =
        state.copy(authors = state.authors.copy(entities = state.authors.entities.updateUnblockLoadingById(authorId, false)))

    /**
     * Used when the subscriptions page is empty: the popular authors page becomes authors, and the
     * subscriptions flags are only cleared.
     */
    private fun withLoadedState(page: PageState<UserProfile>, state: SubscriptionsState): SubscriptionsState =
        state.copy(
            isIdle = false,
            isLoading = false,
            isFinished = true,
            subscriptions = state.subscriptions.copy(isLoading = false, isError = false),
            authors = page
        )

    /**
     * Used when subscriptions exist: the fetched page replaces subscriptions and authors are
     * cleared, so both lists are never filled at once.
     */
    private fun withLoadFallback(page: PageState<Subscription>, state: SubscriptionsState): SubscriptionsState =
        state.copy(
            isIdle = false,
            isLoading = false,
            isFinished = true,
            subscriptions = page.copy(isLoading = false, isError = false),
            authors = PageState()
        )

    // ──────────────── Analytics ────────────────

    private fun trackFollowEvent(followingState: FollowingState) {
        // Events without analytics data are not tracked; isFollow = true maps to the
        // unsubscribe-success event, false to subscribe-success.
        val data = followingState.analyticsData ?: return
        if (followingState.isFollow)
            analytics.onEvent(FeedEvent.BaseEvent.OnAuthorUnsubscribeSuccessfully(data))
        else
            analytics.onEvent(FeedEvent.BaseEvent.OnAuthorSubscribeSuccessfully(data))
    }

    // ──────────────── Fetching ────────────────

    fun loadSubscriptions(force: Boolean = false, showLoading: Boolean = false) {
        // A forced call, or one with nothing loaded yet, starts from a cleared page; otherwise the
        // existing list stays on screen during the refresh.
        if (force || stateStore.state.subscriptions.isEmpty) {
            stateStore.updateState { withLoading(showLoading, it) }
        } else stateStore.updateState { withRefreshing(showLoading, it) }
        viewModelScope.launch {
            // The current user is requested only while no id is stored, that is, on first load or
            // after an auth change.
            if (loadingCount.value == 0) {
                val result = async { repository.getCurrentUser() }.await()
                // Remember the current user's id for the following requests
                result.getOrNull()?.let { user ->
                    do {
                        // The compare-and-set loop retries until the id is written over whatever
                        // value it read, even if another coroutine changes loadingCount in
                        // between.
                        val expectedValue: Int = loadingCount.value
                    } while (!loadingCount.compareAndSet(expectedValue, user.userId))
                }
                if (result.isFailure) {
                    // The elvis return guards the case where a failed Result holds no exception.
                    handleError(result.exceptionOrNull() ?: return@launch)
                    return@launch
                }
            }
            // Uses the stored user id together with the current subscriptions page state taken at
            // this moment.
            val result = repository.fetchSubscriptions(loadingCount.value, stateStore.state.subscriptions)
            result.exceptionOrNull()?.let { handleError(it) }
            if (result.isFailure) return@launch
            val subPage = result.getOrThrow()
            if (subPage.isEmpty) {
                // A failure to get popular authors is swallowed and treated as an empty page, so
                // the screen still reaches the finished state.
                val popResult = runCatching { getPopularAuthorsUseCase.getPopularAuthors(false) }
                val popularPage = popResult.getOrNull() ?: PageState()
                // Only the first three popular authors are kept: ten fetched gives three shown,
                // two fetched gives two.
                val shownAuthors = popularPage.copy(entities = popularPage.entities.take(3))
                stateStore.updateState { withLoadedState(shownAuthors, it) }
            } else {
                stateStore.updateState { withLoadFallback(subPage, it) }
            }
        }
    }

    fun onSubscribeClick(author: FollowingState, materialId: Int?, materialName: String?) {
        // Runs on the IO dispatcher. When authStore is not enabled, the click goes to the screen
        // as a ShowSubscribeClick effect instead of the toggle flow.
        viewModelScope.launch(Dispatchers.IO) {
            if (authStore.isEnabled) {
                subscribeEvents.emit(author.withMaterialInfo(materialId, materialName))
            } else {
                effects.send(SubscriptionsSingleEvent.ShowSubscribeClick(author, materialId, materialName))
            }
        }
    }

    fun onUnblockAuthorClick(authorId: Int) {
        // The loading flag is set optimistically; it is reset here only on failure, together with
        // an IconSide effect.
        stateStore.updateState { withSubscribed(authorId, it) }
        viewModelScope.launch {
            runCatching {
                authorBlockingRepository.unblockAuthor(authorId)
            }.onFailure {
                effects.send(SubscriptionsSingleEvent.IconSide)
                stateStore.updateState { withUnblocked(authorId, it) }
            }
        }
    }

    fun sendMyFeedBannerClicked() {
        viewModelScope.launch {
            // Asks for the current user again instead of using loadingCount; if that call fails,
            // no analytics event is sent.
            val result = repository.getCurrentUser()
            result.getOrNull()?.let {
                analytics.onEvent(FeedEvent.BaseEvent.OnMyFeedClick(it.userId.toString()))
            }
        }
    }
}
