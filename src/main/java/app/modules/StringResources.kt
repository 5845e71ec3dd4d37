package app.modules

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the store's age confirmation sheet (ui.age.confirmation). */
object StringResources {
    @StringRes val title: Int = R.string.material_age_confirmation
    @StringRes val body: Int = R.string.age_confirmation_body
}
