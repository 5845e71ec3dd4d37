/*
 * Passes a recipe, which may be null, straight to the repository's saveRandomRecipe.
 */
package app.randomrecipe

class RecipeCacheSaver(private val randomRecipeRepository: FridgeEvent) {
    fun save(recipe: RandomRecipe?) {
        randomRecipeRepository.saveRandomRecipe(recipe)
    }
}
