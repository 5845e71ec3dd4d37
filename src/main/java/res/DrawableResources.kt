package res

import androidx.annotation.DrawableRes
import ru.x5.food.R

/**
 * Illustrations of the error views (app.components), picked with app.util2.chooseInt: the first
 * for the light theme, the Alt one for the dark theme.
 */
object DrawableResources {
    @JvmField
    @DrawableRes
    val defaultErrorImage: Int = R.drawable.weekly_menu_error_light

    @JvmField
    @DrawableRes
    val defaultErrorImageAlt: Int = R.drawable.weekly_menu_error_dark

    @JvmField
    @DrawableRes
    val errorScreenImage: Int = R.drawable.weekly_menu_error_light

    @JvmField
    @DrawableRes
    val errorScreenImageAlt: Int = R.drawable.weekly_menu_error_dark
}
