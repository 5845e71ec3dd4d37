/*
 * Immutable UI state for the change-avatar screen that the store replaces through copy; the
 * defaults describe an idle screen with no avatars, selection or dialog.
 */
package app.profile.avatar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.error.AppError
import content.models.Image

data class ChangeAvatarScreenState(
    val error: AppError? = null,
    val loading: Boolean = false,
    val isSuccess: Boolean = false,
    val avatars: ImmutableList<Image> = persistentListOf(),
    val selectedAvatar: Int? = null,
    val isShowSaveButton: Boolean = false,
    val isShowSaveErrorDialog: Boolean = false,
    val isButtonLoading: Boolean = false,
)
