package storeresources

import androidx.annotation.DrawableRes
import ru.x5.food.R

/** Images of the store catalog (app/catalog/ui/ProductCard). */
object StoreDrawables {
    /** Shown while a product image loads or when it fails. */
    @DrawableRes val productPlaceholder: Int = R.drawable.image_placeholder
}
