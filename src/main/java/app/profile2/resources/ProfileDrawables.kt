package app.profile2.resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Images of the public profile's sections (app.profile2). */
object ProfileDrawables {
    /** Illustration of a section's error state (the app's error illustration). */
    @DrawableRes
    val errorIllustration: Int = R.drawable.weekly_menu_error_light
}
