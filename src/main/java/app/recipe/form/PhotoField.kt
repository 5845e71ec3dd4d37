/*
 * Photo field whose value is an UploadState flow starting at Idle. Validation passes when no photo
 * is required or the state is Uploaded; otherwise it writes the index value into errorState.
 */
package app.recipe.form

import kotlinx.coroutines.flow.MutableStateFlow
import ru.x5.image_upload.UploadState

class PhotoField(
    val photoRequired: () -> Boolean = { true },
    private val index: Int = PhotoDefaults.photoRequiredError,
) : FilterCategory<UploadState>() {
    override val valueFlow: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Idle)

    override fun validate(): Boolean = when {
        !photoRequired() -> {
            errorState.value = null
            true
        }

        // This branch leaves errorState as it is; only setPhoto or the not-required branch clears
        // an error.
        valueFlow.value is UploadState.Uploaded -> true
        else -> {
            errorState.value = index
            false
        }
    }

    // Any new state, Idle included, clears the current error.
    override fun setPhoto(value: UploadState) {
        valueFlow.value = value
        errorState.value = null
    }

    // Any state other than Idle counts as non-empty.
    override val isEmpty
        get() = valueFlow.value == UploadState.Idle

}
