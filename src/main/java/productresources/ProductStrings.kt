package productresources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Section titles of the product details (app/detail/ui/ProductDetailsSection). */
object ProductStrings {
    @StringRes val nutritionTitle: Int = R.string.product_card_nutrients_title
    @StringRes val pfcTitle: Int = R.string.pfc_title
}
