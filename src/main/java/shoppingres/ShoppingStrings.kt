package shoppingres

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the add-to-shopping-list sheet's portion counter. */
object ShoppingStrings {
    @StringRes val quantity: Int = R.string.portions_label
}
