/*
 * Gives each text of the random recipe screen a string resource id, so the screen's views can read
 * them from one object.
 */
package randomreciperesources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the random recipe screen (app.recipe.random): title, hint, buttons and the
 * nutrient labels of the recipe card.
 */
object RandomRecipeStrings {
    @StringRes val screenTitle: Int = R.string.random_recipe_title
    /**
     * Points at the video cover's open-recipe string, so changing that text changes both screens.
     */
    @StringRes val recipeButton: Int = R.string.video_cover_open_recipe
    @StringRes val notificationText: Int = R.string.random_recipe_hint_title
    @StringRes val notificationDescription: Int = R.string.random_recipe_hint_description
    @StringRes val previous: Int = R.string.random_recipe_previous
    /**
     * Reuses the onboarding screen's next label.
     */
    @StringRes val next: Int = R.string.onboarding_next
    @StringRes val caloriesLabel: Int = R.string.random_recipe_calories
    @StringRes val caloriesUnit: Int = R.string.random_recipe_calories_unit
    @StringRes val proteinLabel: Int = R.string.random_recipe_protein
    @StringRes val fatLabel: Int = R.string.random_recipe_fat
    @StringRes val carbohydratesLabel: Int = R.string.random_recipe_carbohydrates
    /**
     * The only gram unit here, next to the protein, fat and carbohydrate labels; calories have
     * their own unit.
     */
    @StringRes val gramsUnit: Int = R.string.random_recipe_grams
}
