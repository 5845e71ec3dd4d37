package app.modules

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Placeholder images of the product view (app.ui.product.ProductView). */
object ProductImages {
    @DrawableRes
    val placeholder: Int = R.drawable.image_placeholder

    /** Shown for restricted products (GUESS: the app has no separate restricted placeholder). */
    @DrawableRes
    val restrictedPlaceholder: Int = R.drawable.image_placeholder
}
