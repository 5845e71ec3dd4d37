package app.recipe.model

import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.recipe.res.RecipeStrings
import icons.AppIcons
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Recipe entry points, each with a label, an icon, a navigation action and a key.
 */
sealed class RecipeKind(
    val labelResId: Int,
    val iconResId: Int,
    val action: () -> Unit,
    val key: String,
) {
    /**
     * Entries are data objects, so equality and toString come from the object itself. Each
     * navigation action is a reference to a private file-level function below.
     */
    data object RandomRecipe : RecipeKind(
        labelResId = RecipeStrings.randomRecipe,
        iconResId = AppIcons.randomRecipe(), action = ::navigateToRandomRecipe,
        key = "RandomRecipe"
    )
    
    data object RecipeSelection : RecipeKind(
        labelResId = RecipeStrings.recipeSelection,
        iconResId = AppIcons.recipeSelection(), action = ::navigateToRecipeSelection,
        key = "RecipeSelection"
    )
    
    data object WelneVio : RecipeKind(
        labelResId = RecipeStrings.welneVio,
        iconResId = AppIcons.welneVio(), action = ::navigateToWelneVio,
        key = "WelneVio"
    )
    
    companion object {
        /**
         * The list order is RandomRecipe, WelneVio, RecipeSelection, which differs from
         * declaration order. Anything iterating entries gets this order.
         */
        val entries: ImmutableList<RecipeKind> = persistentListOf(RandomRecipe, WelneVio, RecipeSelection)
    }
}

/**
 * Each call builds a fresh route before dispatching it.
 */
private fun navigateToRandomRecipe() {
    NavDispatcher.navigate(Route.RandomRecipe.path)
}

private fun navigateToWelneVio() {
    NavDispatcher.navigate(Route.WelneVio.path)
}

private fun navigateToRecipeSelection() {
    NavDispatcher.navigate(Route.Fridge.path)
}
