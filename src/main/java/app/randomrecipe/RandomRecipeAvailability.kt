package app.randomrecipe

/**
 * 랜덤 레시피를 사용할 수 있는지 저장소에 묻는다.
 */
class RandomRecipeAvailability(private val randomRecipeRepository: FridgeEvent) {
    /**
     * The answer comes straight from the repository and is never cached here.
     */
    fun isAvailable(): Boolean {
        return randomRecipeRepository.isRandomRecipeAvailable()
    }
}
