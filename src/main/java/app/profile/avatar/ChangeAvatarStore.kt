/*
 * Holds the change-avatar screen state, loading the default avatars and the user's profile on
 * construction and saving a chosen avatar. Each change goes through state.updateState with a copy
 * helper that computes the next state. Loading fetches both sources in parallel and keeps the
 * profile for later selection checks and analytics. Saving logs an analytics event and marks the
 * button busy, then navigates back on success or opens the save-error dialog on failure.
 */
package app.profile.avatar

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.ProfileUiEvent
import app.error.mapError
import kotlinx.collections.immutable.toImmutableList
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.settings2.StateStore
import app.social.CurrentUser
import currentuser.CurrentUserRepository
import content.models.Image
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChangeAvatarStore(
    private val currentUserRepository: CurrentUserRepository,
    private val profilePrivateAnalytics: ProfileUiEvent
) : ViewModel() {

    /**
     * Profile from the latest load; it is null before the load finishes or when the profile call
     * fails.
     */
    private val currentAvatarState = mutableStateOf<CurrentUser?>(null)

    // Errors reported by the store are shown like a loading error
    val state = StateStore(ChangeAvatarScreenState(), { e: Throwable -> pushError(e) })

    init {
        loadAvatars()
    }

    fun resetState() {
        state.updateState {
            it.copy(isShowSaveErrorDialog = false)
        }
    }

    fun loadAvatars() {
        state.updateState {
            startLoading(it)
        }

        viewModelScope.launch {
            // Both calls run concurrently, and a failed profile call becomes null, so only an
            // avatar-list failure reaches pushError.
            val avatarsDeferred = async { currentUserRepository.getDefaultAvatars() }
            val currentUserDeferred = async { currentUserRepository.getProfile().getOrNull() }
            val currentUser = currentUserDeferred.await()
            currentAvatarState.value = currentUser

            val avatarsResult = avatarsDeferred.await()
            avatarsResult.onSuccess {
                state.updateState { state ->
                    mergeAvatarState(it, currentUser, state)
                }
            }.onFailure {
                pushError(it)
            }
        }
    }

    fun selectAvatar(id: Int) {
        state.updateState {
            withSelectedAvatar(id, it)
        }
    }

    fun saveAvatar() {
        profilePrivateAnalytics.onEvent(
            ProfileUiEvent.UiEvent.SaveImageClick(
                userId = this.currentAvatarState.value?.id.toString(),
                eventContext = "avatar",
                location = Screen.CHANGE_AVATAR.screenName
            )
        )

        state.updateState {
            showSaveError(it)
        }

        val selectedId = state.state.selectedAvatar
        // The request is skipped only when the selected id is exactly 0; a null selection is still
        // sent to setAvatar.
        if (selectedId == null || selectedId != 0) {
            viewModelScope.launch {
                val result = currentUserRepository.setAvatar(
                    avatarId = state.state.selectedAvatar
                )

                result.onSuccess {
                    NavDispatcher.navigateBack()
                }.onFailure {
                    state.updateState { state ->
                        markSaved(state)
                    }
                }
            }
        }
    }

    private fun mergeAvatarState(
        it: List<Image>,
        currentUser: CurrentUser?,
        currentState: ChangeAvatarScreenState
    ): ChangeAvatarScreenState {
        // The initial selection is the user's current avatar id, or null when there is no profile
        // or no avatar.
        val selectedAvatar: Int? = currentUser?.avatar?.id
        val avatars = withoutSelected(it, selectedAvatar)

        // Сливаем состояние в единый state
        val updatedState = currentState.copy(
            error = null,
            loading = false,
            isSuccess = true,
            avatars = avatars.toImmutableList(),
            selectedAvatar = selectedAvatar
        )
        return updatedState
    }

    // Puts the currently selected avatar at the head of the list
    private fun withoutSelected(it: List<Image>, selectedId: Int?): List<Image> {
        // With no match, including a null id, the list comes back unchanged; ids [3,5,7] with 5
        // selected become [5,3,7].
        val selectedImage = it.firstOrNull { it.id == selectedId } ?: return it
        val listMinus = it.filterNot { it.id == selectedId }

        return listOf(selectedImage) + listMinus
    }

    private fun pushError(it: Throwable) {
        state.updateState(showLoadingError(it))
    }

    /**
     * Clears the previous error and success flag so a reload starts from a plain loading state.
     */
    private fun startLoading(currentState: ChangeAvatarScreenState): ChangeAvatarScreenState {
        return currentState.copy(
            error = null,
            loading = true,
            isSuccess = false
        )
    }

    /**
     * Returns a reducer so that pushError can hand it straight to updateState.
     */
    private fun showLoadingError(it: Throwable): (ChangeAvatarScreenState) -> ChangeAvatarScreenState = { currentState ->
        applyError(it, currentState)
    }

    /**
     * Stores the mapped error and ends loading; the avatar list and the selection are kept as they
     * were.
     */
    private fun applyError(
        it: Throwable,
        currentState: ChangeAvatarScreenState
    ) = currentState.copy(
        loading = false,
        isSuccess = false,
        error = it.mapError()
    )

    private fun withSelectedAvatar(id: Int, state: ChangeAvatarScreenState): ChangeAvatarScreenState {
        // The save button shows only when the tapped id differs from the loaded profile's avatar;
        // with no profile loaded, any tap shows it.
        val userIsSelected = this.currentAvatarState.value?.avatar?.id == id
        return state.copy(
            selectedAvatar = id,
            isShowSaveButton = !userIsSelected
        )
    }

    /**
     * On the failure path of saveAvatar, opens the save-error dialog and ends the busy button;
     * resetState hides the dialog again.
     */
    private fun markSaved(state: ChangeAvatarScreenState): ChangeAvatarScreenState {
        return state.copy(
            isShowSaveErrorDialog = true,
            isButtonLoading = false,
        )
    }

    /**
     * Marks the save button busy as a save begins.
     */
    private fun showSaveError(it: ChangeAvatarScreenState): ChangeAvatarScreenState {
        val updated = it.copy(
            isButtonLoading = true
        )
        return updated
    }

}
