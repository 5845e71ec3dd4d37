package app.recipe.text

import androidx.annotation.StringRes
import ru.x5.food.R

/** String ids of the random recipe screen's Java composables (app.recipe.random.ImageScreens, ListScreens). */
object RecipeStrings {
    /** Caption under the image placeholder of the recipe card (GUESS: the recipe material label). */
    @JvmField
    @StringRes
    val MATERIAL_CAPTION: Int = R.string.material_label_recipe

    /** Labels that size the navigation chips: previous (left arrow) and next (right arrow). */
    @JvmField
    @StringRes
    val LEFT_LABEL: Int = R.string.random_recipe_previous

    @JvmField
    @StringRes
    val RIGHT_LABEL: Int = R.string.onboarding_next
}
