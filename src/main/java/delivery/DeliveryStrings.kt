package delivery

import androidx.annotation.StringRes
import ru.x5.food.R

/** Delivery address texts (category/screen/CategoryScreenKt). */
object DeliveryStrings {
    /** Shown once a new delivery address has been chosen. */
    @StringRes val newAddressSelected: Int = R.string.new_address_notification
}
