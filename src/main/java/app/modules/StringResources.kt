package app.modules

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Texts of the store's age confirmation sheet (ui.age.confirmation), and of the catalog's app bar
 * and header row (app.catalog.ui ScreenHolder, LayoutBuilder; the header's text is GUESS).
 */
object StringResources {
    @StringRes val title: Int = R.string.material_age_confirmation
    @StringRes val body: Int = R.string.age_confirmation_body

    @JvmField @StringRes val screenTitle: Int = R.string.store_catalog_title
    @JvmField @StringRes val headerLabel: Int = R.string.store_catalog_title
}
