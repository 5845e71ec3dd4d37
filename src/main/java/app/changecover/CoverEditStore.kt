/*
 * Holds and drives the cover-change screen state. On creation it fetches the default covers and
 * the user's profile in parallel, puts the current cover first in the list and preselects it.
 * Every change goes through postState, which applies a copy-returning ChangeCoverScreenState
 * extension to the StateStore. Saving sends the selected id to the repository, then either
 * navigates back or shows an error dialog.
 */
package app.changecover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ProfileUiEvent
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.error.mapError
import app.settings2.StateStore
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.social.CurrentUser
import currentuser.CurrentUserRepository
import content.models.Image
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CoverEditStore(
    private val currentUserRepository: CurrentUserRepository,
    private val profilePrivateAnalytics: ProfileUiEvent,
) : ViewModel() {

    // Errors raised inside the store are shown as screen errors
    val store: StateStore<ChangeCoverScreenState> =
        StateStore(ChangeCoverScreenState(), { e -> postError(e) })

    /**
     * Profile from the last load, or null if the profile request failed; applySelectedCover
     * compares picks against its cover, and setNewCover reads its id for analytics.
     */
    private var selection: CurrentUser? by mutableStateOf(null)

    init {
        loadCovers()
    }

    private fun postState(fn: ChangeCoverScreenState.() -> ChangeCoverScreenState) {
        store.updateState { it.fn() }
    }

    private fun postCoverData(coverId: Int) {

        postState {
            applySelectedCover(coverId)
        }
    }

    private fun postError(e: Throwable) {
        postState { applyError(e) }
    }

    fun resetState() {
        postState { clearErrorState() }
    }

    fun loadCovers() {
        postState { applyLoading() }

        // Both requests start before either is awaited, so they run in parallel. The profile is
        // awaited first, so selection is set before the loaded state is posted.
        viewModelScope.launch {
            val coversDeferred = async { currentUserRepository.getDefaultCovers() }
            val userDeferred = async { currentUserRepository.getProfile().getOrNull() }

            val user = userDeferred.await()
            selection = user

            // A failed cover request goes through postError, which clears loading and stores the
            // mapped error.
            coversDeferred.await()
                .onSuccess { covers -> postState { buildLoadedState(covers, user) } }
                .onFailure(::postError)
        }
    }

    fun selectCover(i: Int) {
        postCoverData(i)
    }

    fun setNewCover() {
        val userId = selection?.id

        profilePrivateAnalytics.onEvent(ProfileUiEvent.UiEvent.SaveImageClick(userId.toString(), "cover", Screen.CHANGE_COVER.viewName))
        // The button shows loading before the request is sent, and applySaveError turns it off
        // again on failure.
        postState { applySaved() }
        val coverId = store.state.selectedCover

        if (coverId == 0) return
        viewModelScope.launch {
            currentUserRepository.setCover(coverId = store.state.selectedCover)
                .onSuccess { NavDispatcher.navigateBack() }
                .onFailure { postState { applySaveError() } }
        }
    }

    private fun ChangeCoverScreenState.applyError(e: Throwable): ChangeCoverScreenState {
        return copy(
            error = e.mapError(),
            loading = false,
            isSuccess = false,
        )
    }

    /**
     * Only hides the save error dialog; the error and loading flags stay as they are.
     */
    private fun ChangeCoverScreenState.clearErrorState(): ChangeCoverScreenState {
        return copy(
            isShowSaveErrorDialog = false,
        )
    }

    private fun ChangeCoverScreenState.applyLoading(): ChangeCoverScreenState {
        return copy(
            error = null,
            loading = true,
            isSuccess = false,
        )
    }

    private fun ChangeCoverScreenState.applySelectedCover(coverId: Int): ChangeCoverScreenState {
        // Picking the cover the user already has hides the save button.
        val isDisabled = selection?.cover?.id == coverId

        // Example: if the user's cover id is 5, picking 5 hides the save button and picking 7
        // shows it; with no profile loaded, every pick shows it.
        return copy(
            selectedCover = coverId,
            isShowSaveButton = !isDisabled,
        )
    }

    private fun ChangeCoverScreenState.applySaved(): ChangeCoverScreenState {
        return copy(
            isButtonLoading = true,
        )
    }

    private fun ChangeCoverScreenState.applySaveError(): ChangeCoverScreenState {
        return copy(
            isShowSaveErrorDialog = true,
            isButtonLoading = false,
        )
    }

    // Moves the user's current cover to the front of the list
    private fun pinCover(
        list: List<Image>,
        currentCoverId: Int?,
    ): List<Image> {
        val pinned =
            list.firstOrNull { currentCoverId != null && it.id == currentCoverId }

        // Example: ids [3, 5, 8] with current 5 give [5, 3, 8]. A null or missing id returns the
        // list unchanged, and entries sharing the pinned id collapse into the first one.
        return if (pinned != null && list.isNotEmpty()) {
            listOf(pinned) + list.filter { it.id != currentCoverId }
        } else {
            list
        }
    }

    private fun ChangeCoverScreenState.buildLoadedState(covers: List<Image>, user: CurrentUser?): ChangeCoverScreenState {
        val coverId = user?.cover?.id

        // Preselects the user's current cover, which pinCover has already placed first in the
        // list.
        return copy(
            error = null,
            loading = false,
            isSuccess = true,
            covers = pinCover(covers, coverId)
                .toImmutableList(),
            selectedCover = user?.cover?.id,
        )
    }
}
