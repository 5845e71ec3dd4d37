/*
 * Removes a favorite by recipe id and returns any thrown exception as a failed Result.
 */
package favorites

class RemoveFavoriteUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    operator fun invoke(recipeId: Int): Result<Unit> {
        return favoritesRepository.runCatching {
            removeFavorite(recipeId)
        }
    }
}
