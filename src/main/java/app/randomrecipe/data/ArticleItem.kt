package app.randomrecipe.data

import app.randomrecipe.RandomRecipe

/** Local store of the random recipe screen: ids already shown and the previous recipe. */
interface ArticleItem {
    fun getExcludedRecipeIds(): List<Int>

    fun addExcludedRecipeId(recipeId: Int)

    fun saveRandomRecipe(recipe: RandomRecipe?)

    fun getRandomRecipe(): RandomRecipe?
}
