package app.resources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Drawables of the material cards (app.compose.ui). */
object Drawables {
    /** Shown in place of a material that failed to load. */
    @DrawableRes
    val error: Int = R.drawable.ic_error

    /** Centred play icon of video cards. */
    @DrawableRes
    val play: Int = R.drawable.ic_play
}
