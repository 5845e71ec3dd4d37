package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import ru.x5.food.R

/** Drawable ids of the app's notifications. */
object DrawableResources {
    // The small icon the app's push notifications use (FirebaseMessagingFoodService).
    val notificationIcon: Int = R.drawable.ic_preview

    // Resolves a drawable id for views (one.video CancelExtendSeekBarView).
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
