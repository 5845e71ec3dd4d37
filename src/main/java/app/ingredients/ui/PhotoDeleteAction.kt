/*
 * Cancels the step's photo upload by passing its photo field to the photo listener.
 */
package app.ingredients.ui

import app.recipe.form.IdentifiedForm

internal class PhotoDeleteAction(
    private val photoListener: IPhotoListener,
    private val step: IdentifiedForm,
) : () -> Unit {
    override fun invoke() {
        photoListener.onCancelClick(step.photoField)
    }
}
