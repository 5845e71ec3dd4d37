package app.recipe.res

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Labels of the recipe entry points (RecipeKind).
 */
object RecipeStrings {

    @StringRes
    val randomRecipe: Int = R.string.random_recipe_title

    @StringRes
    val recipeSelection: Int = R.string.recipe_selection_title

    @StringRes
    val welneVio: Int = R.string.weekly_menu_title

    /** The recipe screen's snackbar once the recipe's products were added to the cart. */
    @StringRes
    val productsAdded: Int = R.string.cart_state_subtitle
}
