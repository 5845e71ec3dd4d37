package app.recipe.action

import app.recipe.effects.RecipeEffect

/** What the recipe summary block reports: the recipe screen's effects (RecipeEffectHandler). */
typealias RecipeAction = RecipeEffect

/**
 * The summary's info buttons: each opens its explanation sheet through the effect
 * RecipeEffectHandler maps to it (allergens: Route.RecipeAllergen, spiciness: Route.RecipeSpicy,
 * difficulty: Route.RecipeDifficulty).
 */
object InfoClick {
    val Allergens: RecipeAction = RecipeEffect.BackEffect
    val Spicy: RecipeAction = RecipeEffect.HomeEffect
    val Difficulty: RecipeAction = RecipeEffect.DismissEffect
}
