package followers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authorblocking.ObserveAuthorBlockingUseCase
import badges.BadgesDateSource
import badges.BadgesScreen
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.error.mapError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui4.StateListener
import paging.EntityPageState
import userdata.CurrentUserRepository

class FollowersStore(
    screenStateLogger: StateListener<FollowersScreenState>,
    private val repository: CurrentUserRepository,
    badgesDateSource: BadgesDateSource,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase
) : ViewModel() {

    /**
     * Zero means the current user's id is not known yet. requestFollowers fills it from
     * user.userId before loading followers.
     */
    private val badgesCount = MutableStateFlow(0)

    private val stateStore = StateStore<FollowersScreenState>(
        initialState = FollowersScreenState(),
        errorHandler = { e -> handleError(e) },
        stateListener = screenStateLogger
    )
    private val effects = SingleEventChannel<FollowersFailure>()

    val state: StateStore<FollowersScreenState> get() = stateStore
    val effectsFlow: SingleEventChannel<FollowersFailure> get() = effects

    init {
        badgesDateSource.markScreen(BadgesScreen.FOLLOWERS)
        viewModelScope.launch {
            // Every emission triggers a full reload from the first page.
            repository.observeBadges().collect {
                requestFollowers(true)
            }
        }
        observeAuthorBlockingEvents()
    }

    fun badgesCountValue(): Int = badgesCount.value

    /**
     * @param refresh сбрасывает загруженную страницу; без него непустой список остаётся на экране.
     * @param isRefreshing сохраняется в состоянии как признак обновления.
     */
    fun requestFollowers(refresh: Boolean = false, isRefreshing: Boolean = false) {
        // Without refresh, a non-empty list stays and the next page is requested.
        // isLoadingNextPage is left false while isRefreshing is set.
        if (!refresh && !stateStore.state.pageStateFollowers.isEmpty()) {
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    isLoading = false,
                    isRefreshing = isRefreshing,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoadingNextPage = !isRefreshing,
                        isNextPageError = false
                    )
                )
            }
        } else {
            // Otherwise the page is reset, so fetchFollowers below starts from an empty
            // EntityPageState.
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    isLoading = !isRefreshing || refresh,
                    isRefreshing = isRefreshing,
                    isLoaded = false,
                    pageStateFollowers = EntityPageState()
                )
            }
        }
        viewModelScope.launch {
            // Runs only until the id is known. Later calls reuse the stored value.
            if (badgesCount.value == 0) {
                async { repository.fetchCurrentUser() }.await()
                    .onSuccess { user ->
                        badgesCount.update { user.userId }
                    }
                    .onFailure { error -> handleError(error) }
            }
            // Reads the page state after the update above, so a reset is already applied.
            repository
                .fetchFollowers(badgesCount.value, stateStore.state.pageStateFollowers)
                .onSuccess { entityPageState ->
                    stateStore.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            isRefreshing = false,
                            isLoaded = true,
                            pageStateFollowers = entityPageState.copy(
                                isLoadingNextPage = false,
                                isNextPageError = false
                            )
                        )
                    }
                }
                .onFailure { error -> handleError(error) }
        }
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            // Reloads only when a blocked author is in the loaded list. Unblocking changes
            // nothing.
            observeAuthorBlockingUseCase.observe { userId, isBlocked ->
                if (isBlocked && stateStore.state.pageStateFollowers.entities.any { it.userId == userId }) {
                    requestFollowers(true)
                }
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // State is read before any update, so isRefreshing reflects the request that failed.
        val state = stateStore.state
        // A failed refresh is reported once through effects, and the inline error is suppressed
        // below.
        if (state.isRefreshing) {
            viewModelScope.launch {
                effects.send(FollowersFailure.TypedException(mapError(throwable)))
            }
        }
        // With nothing loaded, the error goes into state.error. With a list shown, the list stays
        // and isNextPageError is set instead, unless refreshing.
        if (state.pageStateFollowers.isEmpty()) {
            stateStore.update { currentState ->
                val error = mapError(throwable)
                currentState.copy(
                    error = if (currentState.isRefreshing) null else error,
                    isRefreshing = false,
                    isLoaded = false,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoadingNextPage = false,
                        isNextPageError = false
                    )
                )
            }
        } else {
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    isRefreshing = false,
                    isLoaded = false,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoadingNextPage = false,
                        isNextPageError = !currentState.isRefreshing
                    )
                )
            }
        }
    }
}
