package app.randomrecipe

/**
 * 랜덤 레시피 저장소를 초기화한다.
 */
class RandomRecipeReset(private val randomRecipeRepository: FridgeEvent) {
    /**
     * Delegates entirely to the repository; this class holds no state of its own.
     */
    fun reset() {
        randomRecipeRepository.reset()
    }
}
