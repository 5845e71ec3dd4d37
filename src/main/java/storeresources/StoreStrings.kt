package storeresources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the store catalog (app/catalog/ui). */
object StoreStrings {
    /** The catalog footer's retry link (CatalogScreen). */
    @StringRes val retry: Int = R.string.retry

    /** The label after the icon of the catalog's text button (ButtonItems; text GUESS). */
    @StringRes val textButtonLabel: Int = R.string.store_catalog_text_button
}
