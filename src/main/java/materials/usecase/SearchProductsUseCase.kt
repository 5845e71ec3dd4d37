/*
 * Hands endless paging of materials to the repository, together with the caller's page state and
 * the filter and funnel lists.
 */
package materials.usecase

import app.article.model.Material
import app.network4.PageState
import materials.MaterialsRepository

class SearchProductsUseCase(private val materialsRepository: MaterialsRepository) {

    /**
     * Only state is required; filters defaults to empty and funnel to null, and state is passed
     * first to the repository.
     */
    suspend operator fun invoke(
        filters: List<String> = emptyList(),
        state: PageState<Material>,
        funnel: List<String>? = null
    ) = materialsRepository.loadEndlessPages(state, filters, funnel)

}
