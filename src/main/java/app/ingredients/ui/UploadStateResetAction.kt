/*
 * Resets the step's photo field to Idle without notifying any photo listener.
 */
package app.ingredients.ui

import app.recipe.form.IdentifiedForm
import ru.x5.image_upload.UploadState

internal class UploadStateResetAction(
    private val step: IdentifiedForm,
) : () -> Unit {
    override fun invoke() {
        step.photoField.setPhoto(UploadState.Idle)
    }
}
