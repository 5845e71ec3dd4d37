/*
 * Asks the photo listener to retry uploading the step's photo field after a failure.
 */
package app.ingredients.ui

import app.recipe.form.IdentifiedForm

internal class PhotoRepeatUploadAction(
    private val photoListener: IPhotoListener,
    private val step: IdentifiedForm,
) : () -> Unit {
    override fun invoke() {
        photoListener.onRetryClick(step.photoField)
    }
}
