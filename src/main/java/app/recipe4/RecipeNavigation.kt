package app.recipe4

import app.navigation2.ArgName
import app.navigation2.Route
import preferences.storage.EntryValue
import preferences.storage.NamedEntry
import preferences.storage.NavArgumentBuilder
import preferences.storage.NavGraphBuilder
import preferences.storage.NavType
import ui.ComponentHelper

/**
 * Sets only the type, taken from ArgName.RECIPE_ID; nullability keeps the builder's default.
 */
private fun NavArgumentBuilder.recipeIdArgument() {
    type(ArgName.RECIPE_ID.type())
}

fun NavGraphBuilder.addRecipeDestination() {
    val route = Route.ClipIngredients.path
    val argumentBuilder = NavArgumentBuilder()
    argumentBuilder.recipeIdArgument()
    val argument = argumentBuilder.argumentBuilder
    // An argument without an explicit type falls back to the default nav type
    val namedEntry = NamedEntry(
        ArgName.RECIPE_ID.key(),
        EntryValue(argument.type ?: NavType.defaultType, argument.isNullable)
    )
    // Registers the route with exactly one argument, the recipe id, drawn by
    // RecipeBottomSheet.cache.
    ComponentHelper.addNamedEntries(
        builder = this,
        route = route,
        arguments = listOf(namedEntry),
        content = RecipeBottomSheet.cache,
    )
}
