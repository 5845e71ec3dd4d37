package resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** String ids of the cooking mode entry (app.recipe.ui.CookingIcons: the cooking mode icon's description). */
object CookingStrings {
    @JvmField
    @StringRes
    val cookingModeDescription: Int = R.string.cooking_mode_description
}
