package app.modules

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the product view (app.ui.product.ProductView). */
object ProductStrings {
    @StringRes
    val outOfStock: Int = R.string.out_of_stock
}
