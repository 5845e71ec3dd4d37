package app.ingredients.ui

import app.recipe.form.PhotoField

/**
 * Photo actions of a cooking step (CookingStepUiKt): pick a photo for the field, cancel its running
 * upload, retry a failed one.
 */
interface IPhotoListener {
    fun onPickClick(photo: PhotoField)

    fun onCancelClick(photo: PhotoField)

    fun onRetryClick(photo: PhotoField)
}

/** The UGC recipe view's name for the same listener. */
typealias PhotoCallbacks = IPhotoListener
