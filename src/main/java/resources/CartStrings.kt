package resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the store cart screen (cart/ui/CartScreen). */
object CartStrings {
    /** The caption under the cart card (text GUESS). */
    @StringRes val note: Int = R.string.store_cart_note

    /** The checkout button's label. */
    @StringRes val checkout: Int = R.string.store_cart_checkout_button
}
