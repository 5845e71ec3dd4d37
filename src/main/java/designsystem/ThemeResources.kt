package designsystem

import androidx.annotation.ColorRes
import ru.x5.food.R

/** Colours of the system bars and the window background for the light and dark themes. */
object ThemeResources {
    @ColorRes
    val lightBackground: Int = R.color.background_light

    @ColorRes
    val darkBackground: Int = R.color.background_dark

    @ColorRes
    val darkBar: Int = R.color.status_bar_dark
}
