/*
 * Wraps the repository calls in runCatching, so any exception from the repository or the mapper
 * comes back as a failed Result instead of being thrown.
 */
package app.randomrecipe

import app.randomrecipe.data.RandomRecipeMapper

/**
 * 제외할 레시피 ID로 랜덤 레시피를 조회하고 결과를 저장소에 반영한다.
 */
class GetRandomRecipeUseCase(private val randomRecipeRepository: FridgeEvent) {
    suspend operator fun invoke(randomRecipe: RandomRecipe?): Result<RandomRecipe> {
        return runCatching {
            randomRecipe?.let(::rememberRecipeId)
            val excludedRecipeIds = randomRecipeRepository.getExcludedRecipeIds()
            val dto = randomRecipeRepository.loadRandomRecipe(excludedRecipeIds)
            randomRecipe?.let(::cacheRecipe)
            RandomRecipeMapper.toRandomRecipe(dto).also { model ->
                if (randomRecipe == null) {
                    rememberRecipeId(model)
                    cacheRecipe(model)
                } else {
                    cacheRecipe(randomRecipe)
                }
            }
        }
    }

    private fun rememberRecipeId(recipe: RandomRecipe) {
        randomRecipeRepository.addExcludedRecipeId(recipe.recipeId)
    }

    private fun cacheRecipe(recipe: RandomRecipe) {
        randomRecipeRepository.saveRandomRecipe(recipe)
    }
}
