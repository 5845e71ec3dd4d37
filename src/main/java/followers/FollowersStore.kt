/*
 * Holds the followers screen state and loads the current user's followers page by page.
 * requestFollowers first writes a loading or refreshing state into the StateStore. It then
 * resolves the user id once through getProfile and fetches a page using the PageState left in
 * state. Failures from either call, and errors the StateStore reports, go through handleError,
 * which may also emit a one-shot FollowersFailure on effectsFlow. Local user events, and blocking
 * an author who is in the loaded list, both trigger a reset reload.
 */
package followers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import author.blocking.domain.ObserveAuthorBlockingUseCase
import badges.BadgesDataSource
import badges.BadgeType
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.error.mapError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui4.StateListener
import app.network4.PageState
import currentuser.CurrentUserRepository

class FollowersStore(
    screenStateLogger: StateListener<FollowersScreenState>,
    private val repository: CurrentUserRepository,
    badgesDateSource: BadgesDataSource,
    private val observeAuthorBlockingUseCase: ObserveAuthorBlockingUseCase
) : ViewModel() {

    /**
     * Holds the current user's id copied from getProfile, not a count. 0 means not yet resolved,
     * and no follower fetch runs while it is 0.
     */
    private val badgesCount = MutableStateFlow(0)

    /**
     * errorHandler sends errors reported by the StateStore into the same handleError used for
     * failed requests.
     */
    private val stateStore = StateStore<FollowersScreenState>(
        initState = FollowersScreenState(),
        errorHandler = { e -> handleError(e) },
        stateLogger = screenStateLogger
    )
    /**
     * Only handleError sends here, and only when a refresh fails.
     */
    private val effects = SingleEventChannel<FollowersFailure>()

    val state: StateStore<FollowersScreenState> get() = stateStore
    val effectsFlow: SingleEventChannel<FollowersFailure> get() = effects

    init {
        badgesDateSource.markAsSeen(BadgeType.FOLLOWERS)
        viewModelScope.launch {
            // Each local repository event forces a reset reload, because refresh is true.
            repository.observeLocalEvents().collect {
                requestFollowers(true)
            }
        }
        observeAuthorBlockingEvents()
    }

    /**
     * Returns the cached user id, or 0 before getProfile has succeeded. FollowersEffectHandler
     * uses it for analytics and sharing.
     */
    fun badgesCountValue(): Int = badgesCount.value

    /**
     * @param refresh сбрасывает загруженную страницу; без него непустой список остаётся на экране.
     * @param isRefreshing сохраняется в состоянии как признак обновления.
     */
    fun requestFollowers(refresh: Boolean = false, isRefreshing: Boolean = false) {
        // Without refresh, a non-empty list stays and the next page is requested.
        // The page's isLoading is left false while isRefreshing is set.
        if (!refresh && !stateStore.state.pageStateFollowers.isEmpty) {
            // Example: requestFollowers(false, true) with 20 followers loaded sets refreshing true
            // and page isLoading false. In the else branch, loading is !isRefreshing || refresh,
            // so only (false, true) on an empty list leaves loading false.
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    loading = false,
                    refreshing = isRefreshing,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoading = !isRefreshing,
                        isError = false
                    )
                )
            }
        } else {
            // Otherwise the page is reset, so fetchFollowers below starts from an empty
            // PageState.
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    loading = !isRefreshing || refresh,
                    refreshing = isRefreshing,
                    isSuccess = false,
                    pageStateFollowers = PageState()
                )
            }
        }
        // The state update above runs before this coroutine starts, so the fetch reads the
        // PageState it prepared: reset to empty, or the kept page.
        viewModelScope.launch {
            if (badgesCount.value == 0) {
                async { repository.getProfile() }.await()
                    .onSuccess { user ->
                        badgesCount.update { user.id }
                    }
                    .onFailure { error -> handleError(error) }
                // If getProfile failed, handleError has already run and the id is still 0, so the
                // fetch is skipped. The next request tries getProfile again.
                if (badgesCount.value == 0) return@launch
            }
            // On success the returned PageState replaces the stored one, with its isLoading and
            // isError forced to false whatever the repository set.
            repository
                .getFollowers(badgesCount.value, stateStore.state.pageStateFollowers)
                .onSuccess { entityPageState ->
                    stateStore.update { currentState ->
                        currentState.copy(
                            loading = false,
                            refreshing = false,
                            isSuccess = true,
                            pageStateFollowers = entityPageState.copy(
                                isLoading = false,
                                isError = false
                            )
                        )
                    }
                }
                .onFailure { error -> handleError(error) }
        }
    }

    private fun observeAuthorBlockingEvents() {
        viewModelScope.launch {
            observeAuthorBlockingUseCase.observe { userId, isBlocked ->
                if (isBlocked && stateStore.state.pageStateFollowers.entities.any { it.id == userId }) {
                    requestFollowers(true)
                }
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // State is read before any update, so refreshing reflects the request that failed.
        val state = stateStore.state
        // A failed refresh is reported once as a TypedException effect, in addition to the state
        // changes below.
        if (state.refreshing) {
            viewModelScope.launch {
                effects.send(FollowersFailure.TypedException(throwable.mapError()))
            }
        }
        // With nothing loaded, the error goes into state.error. With a list shown, the list stays
        // and the page's isError is set instead, unless refreshing.
        if (state.pageStateFollowers.isEmpty) {
            // When refreshing, error stays null here, so the failure reaches the UI only through
            // the effect sent above.
            stateStore.update { currentState ->
                val error = throwable.mapError()
                currentState.copy(
                    error = if (currentState.refreshing) null else error,
                    loading = false,
                    refreshing = false,
                    isSuccess = false,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoading = false,
                        isError = false
                    )
                )
            }
        } else {
            // Example: a failed next-page fetch with refreshing false keeps the 20 followers shown
            // and sets page isError true. A failed refresh keeps them with isError false.
            stateStore.update { currentState ->
                currentState.copy(
                    error = null,
                    refreshing = false,
                    isSuccess = false,
                    pageStateFollowers = currentState.pageStateFollowers.copy(
                        isLoading = false,
                        isError = !currentState.refreshing
                    )
                )
            }
        }
    }
}
