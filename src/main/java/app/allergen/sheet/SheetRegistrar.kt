package app.allergen.sheet

import androidx.navigation.NavGraphBuilder
import app.bottomsheet.bottomSheet
import app.navigation2.Route

/**
 * Registers the allergen bottom sheet under the product allergen route path.
 */
fun NavGraphBuilder.addAllergenSheet() {
    bottomSheet(
        route = Route.ProductAllergen.path,
        content = AllergenSheet.content
    )
}
