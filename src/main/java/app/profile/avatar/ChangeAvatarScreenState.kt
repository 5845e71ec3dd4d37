package app.profile.avatar

import app.collections.ProductList
import app.defaults.PersistentVector
import app.error.AuthResult
import content.models.Image

/**
 * Immutable screen state; each update is a copy. selectedAvatar holds an image id, or null when
 * nothing is chosen.
 */
data class ChangeAvatarScreenState(
    val error: AuthResult? = null,
    val loading: Boolean = false,
    val isSuccess: Boolean = false,
    val avatars: ProductList<Image> = PersistentVector.EMPTY,
    val selectedAvatar: Int? = null,
    val isShowSaveButton: Boolean = false,
    val isShowSaveErrorDialog: Boolean = false,
    val isButtonLoading: Boolean = false,
)
