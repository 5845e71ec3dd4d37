/*
 * Adapts a lazy-list item into a class: invoke passes its scope, composer and Int, plus the recipe
 * and long ref, to one composable chosen by switch.
 */
package app.ingredients.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref
import app.recipe.form.UgcRecipe

class CookingTimeSwitchFunction(
    val cookingTime: UgcRecipe,
    val labelState: Ref.LongRef,
    val switch: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // 0 and 1 select a view; any other value, including negatives, falls through to
        // UgcRecipeSubmitButton.
        when (switch) {
            0 -> recipeView(cookingTime, labelState, p1, p2, p3)
            1 -> descriptionView(cookingTime, labelState, p1, p2, p3)
            else -> UgcRecipeSubmitButton(cookingTime, labelState, p1, p2, p3)
        }
    }
}
