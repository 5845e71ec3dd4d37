/*
 * Registers the recipe allergen bottom sheet as a navigation destination at the RecipeAllergen
 * route path, drawn by RecipeAllergenBottomSheet.
 */
package app.allergen

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.recipeAllergenScreen() {
    bottomSheet(Route.RecipeAllergen.path, content = RecipeAllergenBottomSheet.content)
}
