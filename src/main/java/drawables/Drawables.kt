package drawables

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** The icons of the cooking surface (app.cooking.PreviewSurfaceA/B); GUESS: the cooking-mode icon for its two rows. */
object Drawables {
    @DrawableRes
    fun rowIcon(): Int = R.drawable.ic_cooking_mode_icon

    @DrawableRes
    fun highlightIcon(): Int = R.drawable.ic_cooking_mode_icon

    /** The picture placeholder of the cooking surface (app.cooking.PreviewSurfaceA). */
    @DrawableRes
    fun imageIcon(): Int = R.drawable.ic_image_placeholder
}
