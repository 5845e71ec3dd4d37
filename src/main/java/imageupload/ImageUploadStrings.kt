package imageupload

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the photo upload field and its dialogs (ui/photo/PhotoUploadKt). */
object ImageUploadStrings {
    @StringRes val deletePhotoQuestion: Int = R.string.photo_upload_delete_question
    @StringRes val tooLargeTitle: Int = R.string.photo_upload_too_large_title
    @StringRes val tooLargeAction: Int = R.string.photo_upload_too_large_action
    @StringRes val uploadErrorTitle: Int = R.string.photo_upload_error_title
}
