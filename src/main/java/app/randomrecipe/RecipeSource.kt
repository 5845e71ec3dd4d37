package app.randomrecipe

/**
 * 랜덤 레시피 저장소에서 레시피를 반환한다.
 */
class RecipeSource(private val randomRecipeRepository: FridgeEvent) {
    /**
     * Delegates directly to the repository, so any exception it throws reaches the caller.
     */
    fun getRandomRecipe(): RandomRecipe? {
        return randomRecipeRepository.getRandomRecipe()
    }
}
