package resources

import ru.x5.food.R

/** Drawable ids of the app's notifications. */
object DrawableResources {
    // The small icon the app's push notifications use (FirebaseMessagingFoodService).
    val notificationIcon: Int = R.drawable.ic_preview
}
