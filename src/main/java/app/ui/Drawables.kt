package app.ui

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Drawables of the shared UI. */
object Drawables {
    /** Placeholder of a cart item's image (app.cartui). */
    @DrawableRes
    val cartItemPlaceholder: Int = R.drawable.image_placeholder
}
