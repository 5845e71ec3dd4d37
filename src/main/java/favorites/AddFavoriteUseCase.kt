/*
 * Adds a material to favorites through the repository and returns any thrown exception as a failed
 * Result.
 */
package favorites

import app.article.model.Material

class AddFavoriteUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    operator fun invoke(material: Material): Result<Unit> {
        // runCatching with the repository as receiver catches anything addFavorite throws.
        return favoritesRepository.runCatching {
            addFavorite(material)
        }
    }
}
