package uploadresources

import ru.x5.food.R

/** Texts of the image upload notification (ImageUploadWorker). */
object StringResources {
    val notificationTitle: Int = R.string.image_upload_notification_title
    val notificationChannelName: Int = R.string.image_upload_channel_name
}
