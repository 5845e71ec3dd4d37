/*
 * Performs each RecipeEffect through NavDispatcher; only TypedEffect hands the navigation to the
 * material type's own openMaterialScreen.
 */
package app.recipe.effects

import app.materials3.openMaterialScreen
import app.navigation2.NavDispatcher
import app.navigation2.Route

internal fun RecipeEffect.handleEffect() {
    when (this) {
        is RecipeEffect.TypedEffect -> type.openMaterialScreen()
        is RecipeEffect.BackEffect -> NavDispatcher.navigate(Route.RecipeAllergen.path)
        is RecipeEffect.HomeEffect -> NavDispatcher.navigate(Route.RecipeSpicy.path)
        is RecipeEffect.DismissEffect -> NavDispatcher.navigate(Route.RecipeDifficulty.path)
        is RecipeEffect.ImageEffect -> {
            // This is written to the current saved state before navigateTo runs. A null imagePath
            // is stored as an empty string.
            NavDispatcher.setCurrentSavedState("imagePath", imagePath ?: "")
            NavDispatcher.navigateTo(Route.Advertiser.buildPath())
        }

        is RecipeEffect.PortionsEffect -> {
            // The portion count and type become arguments of the same Advertiser route that
            // ImageEffect opens without arguments.
            NavDispatcher.navigateTo(Route.Advertiser.buildPath(portions, type))
        }
    }
}
