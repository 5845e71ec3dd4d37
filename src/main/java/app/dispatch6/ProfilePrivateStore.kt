/*
 * Keeps the private profile screen's state in a StateStore and updates it from repository calls
 * and repository streams. Construction starts the first load and two collectors, one for the
 * profile and one for follower counts. Errors thrown inside state.errorScope reach reportError.
 * reportError either stores the error in the state or, during a refresh, emits it once through
 * effects.
 */
package app.dispatch6

import currentuser.CurrentUserRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.TipType
import app.error.mapError
import app.network4.PageState
import app.settings2.SingleEventChannel
import app.settings2.StateStore
import app.tooltip.TooltipPreferences
import app.ui4.StateListener
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ProfilePrivateStore(
    profilePrivateStateLogger: StateListener<ProfilePrivateState>,
    private val repository: CurrentUserRepository,
    private val tooltipManager: TooltipPreferences,
) : ViewModel() {

    /**
     * The store starts from a default ProfilePrivateState, sends handled errors to reportError and
     * reports state changes to the logger.
     */
    val state = StateStore(
        ProfilePrivateState(),
        { e -> reportError(e) },
        profilePrivateStateLogger,
    )

    /**
     * Only reportError sends here, and only while a refresh is in progress.
     */
    val effects = SingleEventChannel<ProfileResult>()

    init {
        loadData()
        observeProfileUpdates()
        observeSubscriptionsInfoUpdates()
    }

    /**
     * The flag picks which indicator is shown. For example, loadData(true) gives loading=false and
     * refreshing=true, while loadData() gives loading=true and refreshing=false.
     */
    fun loadData(refresh: Boolean = false) {
        state.updateState {
            it.copy(
                loading = !refresh,
                refreshing = refresh,
                error = null,
                isSuccess = false,
            )
        }
        // Failures thrown here are passed to the store's error handler
        viewModelScope.launch(state.errorScope) {
            // getOrThrow turns a failed result into an exception, so the success update below is
            // skipped and the error reaches reportError.
            launch {
                repository.getProfile(true, true).getOrThrow()
                state.updateState {
                    it.copy(
                        loading = false,
                        refreshing = false,
                        isSuccess = true,
                        error = null,
                    )
                }
            }

            // Always resets the recipe paging, so both the default load and a refresh start
            // from the first recipe page.
            launch { loadMaterials(refresh = true) }
        }
    }

    /**
     * Failures here never reach reportError. They only set isError on the recipe page state, so
     * the rest of the screen keeps its state.
     */
    fun loadMaterials(refresh: Boolean = false) {
        // Start the recipes again from an empty page state
        if (refresh) state.updateState { currentState -> currentState.copy(pageStateRecipes = PageState()) }

        viewModelScope.launch {
            state.updateState {
                it.copy(
                    pageStateRecipes = it.pageStateRecipes.copy(
                        isLoading = true,
                        isError = false,
                    )
                )
            }
            // Reads the page state after the isLoading update. After a reset, the repository
            // therefore gets an empty PageState and returns the first page.
            repository.getUGCRecipes(
                state.state.pageStateRecipes
            ).onSuccess { pageState ->
                state.updateState {
                    // Replaces the whole page state with the one the repository returned, then
                    // clears both flags.
                    it.copy(pageStateRecipes = pageState.copy(isLoading = false, isError = false))
                }
            }
                .onFailure {
                    state.updateState {
                        it.copy(pageStateRecipes = it.pageStateRecipes.copy(isLoading = false, isError = true))
                    }
                }
        }
    }

    fun setPrivateVisibility(isVisibility: Boolean) {
        state.updateState { currentState -> currentState.copy(isAuthorized = isVisibility) }
    }

    private fun observeProfileUpdates() {
        viewModelScope.launch {
            // Null profiles are ignored. Each non-null profile also re-checks whether the sharing
            // tooltip should still be shown.
            repository.observeLocalState().collect { profile ->
                profile?.run {
                    state.updateState {
                        it.copy(
                            userProfile = this,
                            shouldShowTooltip = tooltipManager.shouldShow(TipType.SHARING)
                        )
                    }
                }
            }
        }
    }

    private fun observeSubscriptionsInfoUpdates() {
        viewModelScope.launch {
            // Null events are dropped, and only the two counters are copied into the state.
            repository.observeLocalEvents().filterNotNull().collect { info ->
                state.updateState { currentState ->
                    currentState.copy(
                        followersCount = info.followersCount,
                        subscriptionsCount = info.subscriptionsCount,
                    )
                }
            }
        }
    }

    /**
     * reportError reads the refreshing flag before its own update clears it. If refreshing is
     * true, the mapped error goes out as an effect and the state error stays null. Otherwise the
     * error is kept in the state.
     */
    private fun reportError(throwable: Throwable) {
        // While refreshing, the error is sent as a one-off effect instead of being kept in the state
        if (state.state.refreshing)
            viewModelScope.launch {
                effects.send(ProfileResult.Exception(throwable.mapError()))
            }
        state.updateState { state ->
            val processedError = throwable.mapError()
            state.copy(
                loading = false,
                refreshing = false,
                isSuccess = false,
                error = if (state.refreshing) null else processedError
            )
        }
    }

}
