package favorites

import app.article.model.Material
import app.materials4.MaterialTypeFilterRadioButton
import app.network4.PageState

internal class LoadFavoritesUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    /**
     * No runCatching here, so the repository's Result is returned as is and any exception from
     * load propagates.
     */
    suspend operator fun invoke(
        query: String?,
        recipeType: MaterialTypeFilterRadioButton,
        pageState: PageState<Material>,
        refresh: Boolean
    ): Result<Unit> {
        return favoritesRepository.load(query, recipeType, pageState, refresh)
    }
}
