/*
 * Loads one page of favorite materials by passing the search query, type filter, current paging
 * state and refresh flag to the repository.
 */
package favorites

import app.article.model.Material
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState

internal class LoadFavoritesUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    suspend operator fun invoke(
        query: String?,
        recipeType: MaterialTypeFilterRadioButton,
        pageState: PageState<Material>,
        refresh: Boolean
    ): Result<PageState<Material>> {
        // A null query becomes an empty string. The repository already returns a Result, so this
        // call has no runCatching and anything it throws reaches the caller.
        return favoritesRepository.loadFavorites(query.orEmpty(), recipeType, pageState, refresh)
    }
}
