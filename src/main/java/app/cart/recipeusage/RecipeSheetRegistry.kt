/*
 * Adds the recipe-usage bottom sheet to the navigation graph under the CartItemRecipeUsage route,
 * using the content lambda held in RecipeUsageSingletons.
 */
package app.cart.recipeusage

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route2
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerRecipeUsageSheet() {
    bottomSheet(
        route = Route2.CartItemRecipeUsage.route,
        content = RecipeUsageSingletons.sheetContent
    )
}
