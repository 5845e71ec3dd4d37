package app.storecart2

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the store cart card.
 */
object StoreCartStrings {

    // Title of the cart card's header row.
    @StringRes
    val cartTitle: Int = R.string.cart_state_title
}
