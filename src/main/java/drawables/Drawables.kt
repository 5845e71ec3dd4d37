package drawables

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** The icons of the cooking surface's two rows (app.cooking.PreviewSurfaceB); GUESS: the cooking-mode icon. */
object Drawables {
    @DrawableRes
    fun rowIcon(): Int = R.drawable.ic_cooking_mode_icon

    @DrawableRes
    fun highlightIcon(): Int = R.drawable.ic_cooking_mode_icon
}
