package app.randomrecipe

import content.models.RandomRecipeDTO

/**
 * Repository of the random recipe screen: loads a recipe from the server, keeps the ids already
 * shown (excluded from the next load), the previous recipe and the hint flag.
 */
interface FridgeEvent {
    suspend fun loadRandomRecipe(excludedRecipeIds: List<Int>): RandomRecipeDTO

    fun getExcludedRecipeIds(): List<Int>

    fun addExcludedRecipeId(recipeId: Int)

    fun saveRandomRecipe(recipe: RandomRecipe?)

    fun getRandomRecipe(): RandomRecipe?

    fun isRandomRecipeAvailable(): Boolean

    fun reset()
}
