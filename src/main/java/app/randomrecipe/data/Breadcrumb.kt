package app.randomrecipe.data

import content.models.RandomRecipeDTO

/** Remote source of random recipes. */
interface Breadcrumb {
    suspend fun loadRandomRecipe(excludedRecipeIds: List<Int>): RandomRecipeDTO
}
