package app.randomrecipe.data

import app.randomrecipe.RandomRecipe

/** In memory only, so the shown ids and the previous recipe last as long as the app process. */
class Author : ArticleItem {
    private val excludedRecipeIds = LinkedHashSet<Int>()
    private var randomRecipe: RandomRecipe? = null

    @Synchronized
    override fun getExcludedRecipeIds(): List<Int> = excludedRecipeIds.toList()

    @Synchronized
    override fun addExcludedRecipeId(recipeId: Int) {
        excludedRecipeIds.add(recipeId)
    }

    @Synchronized
    override fun saveRandomRecipe(recipe: RandomRecipe?) {
        randomRecipe = recipe
    }

    @Synchronized
    override fun getRandomRecipe(): RandomRecipe? = randomRecipe
}
