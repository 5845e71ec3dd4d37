/*
 * Registers the ingredients screen as a bottom-sheet destination under Route.ClipIngredients.path,
 * with a recipe-id argument, and uses RecipeBottomSheet.cache as its content.
 */
package app.recipe4

import app.navigation2.ArgName
import app.navigation2.Route
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

private fun NavArgumentBuilder.recipeIdArgument() {
    // Only the navigation type is set, and it is taken from ArgName.RECIPE_ID.
    type = ArgName.RECIPE_ID.navType
}

@OptIn(ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.addRecipeDestination() {
    val route = Route.ClipIngredients.path
    // This argument name is the key RecipeBottomSheet reads with getInt, so the two must stay the
    // same.
    val argument = navArgument(ArgName.RECIPE_ID.key) { recipeIdArgument() }
    bottomSheet(
        route = route,
        arguments = listOf(argument),
        content = RecipeBottomSheet.cache,
    )
}
