package app.changecover

import app.error.AppError
import content.models.Image
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the change-cover screen, as CoverEditStore builds it: the default covers (the user's
 * current one first), the selected cover id, loading/success/error, and the save button and save
 * error dialog flags.
 */
data class ChangeCoverScreenState(
    val error: AppError? = null,
    val loading: Boolean = false,
    val isSuccess: Boolean = false,
    val covers: ImmutableList<Image> = persistentListOf(),
    val selectedCover: Int? = null,
    val isButtonLoading: Boolean = false,
    val isShowSaveButton: Boolean = false,
    val isShowSaveErrorDialog: Boolean = false,
)
