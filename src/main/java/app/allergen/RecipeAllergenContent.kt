package app.allergen

import androidx.compose.material.navigation.bottomSheet
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route

fun NavGraphBuilder.setContent() {
    // Registers the allergen sheet as a bottom-sheet destination at the RecipeAllergen route.
    bottomSheet(Route.RecipeAllergen.path, content = RecipeAllergenBottomSheet.content)
}
