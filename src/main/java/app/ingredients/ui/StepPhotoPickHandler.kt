/*
 * Opens photo picking for the captured step's photo field; the form passed in at call time goes
 * unused.
 */
package app.ingredients.ui

import app.recipe.form.IdentifiedForm

internal class StepPhotoPickHandler(
    private val photoListener: IPhotoListener,
    private val step: IdentifiedForm,
) : (IdentifiedForm) -> Unit {
    override fun invoke(it: IdentifiedForm) {
        photoListener.onPickClick(step.photoField)
    }
}
