package app.ingredients.ui

import app.recipe.form.PhotoField

/**
 * Photo actions of a cooking step (CookingStepUiKt): pick a photo for the field, cancel its running
 * upload, retry a failed one.
 */
interface IPhotoListener {
    fun onPickPhoto(photo: PhotoField)

    fun onCancelUpload(photo: PhotoField)

    fun onRepeatUpload(photo: PhotoField)
}
