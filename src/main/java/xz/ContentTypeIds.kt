package xz

import androidx.annotation.StringRes
import ru.x5.food.R

/** Labels of the image picker's source buttons (app.dispatch.ImagePickerKt's PickerLayout). */
object ContentTypeIds {
    /** Pick from the gallery. */
    @StringRes
    val H: Int = R.string.pick_image_from_gallery

    /** Take a photo with the camera. */
    @StringRes
    val Q1: Int = R.string.pick_image_take_photo
}
