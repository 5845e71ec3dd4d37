/*
 * Registers the allergen sheet as a Material bottom-sheet destination at the product-allergen
 * route, drawn by AllergenSheet.content.
 */
package app.allergen.sheet

import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.bottomSheet
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addAllergenSheet() {
    bottomSheet(
        route = Route.ProductAllergen.path,
        content = AllergenSheet.content
    )
}
