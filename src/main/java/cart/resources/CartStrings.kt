package cart.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Row labels of the cart summary (cart/ui/CartSummary): the goods cost and the discount. */
@Suppress("ObjectPropertyName", "PropertyName")
object CartStrings {
    @StringRes val cart_cost_details: Int = R.string.cart_cost_details
    @StringRes val cart_cost_discount: Int = R.string.cart_cost_discount
}
