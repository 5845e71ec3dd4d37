/*
 * Registers the ingredients bottom sheet with the recipe id as a typed navigation argument, which
 * IngredientsSheets later reads back from the entry's arguments.
 */
package app.recipe3

import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.navigation2.ArgName
import app.navigation2.Route

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerIngredients() {
    bottomSheet(
        route = Route.Ingredients.path,
        arguments = listOf(
            navArgument(ArgName.RECIPE_ID.key) {
                type = ArgName.RECIPE_ID.navType
            }),
        content = IngredientsSheets.ingredientsContent
    )
}
