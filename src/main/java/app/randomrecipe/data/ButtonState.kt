package app.randomrecipe.data

import app.network.api.RecipeService
import content.models.RandomRecipeDTO

/** Loads a random recipe from the server, leaving out the given recipe ids. */
class ButtonState(
    private val recipeService: RecipeService,
) : Breadcrumb {
    override suspend fun loadRandomRecipe(excludedRecipeIds: List<Int>): RandomRecipeDTO =
        recipeService.randomRecipes(excludedRecipeIds)
}
