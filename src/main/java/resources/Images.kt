package resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** The error illustration, light and dark (app.components.RepeatButton). */
object Images {
    @DrawableRes
    val errorLight: Int = R.drawable.weekly_menu_error_light

    @DrawableRes
    val errorDark: Int = R.drawable.weekly_menu_error_dark
}
