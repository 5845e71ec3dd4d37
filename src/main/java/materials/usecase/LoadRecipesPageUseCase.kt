/*
 * Wraps the repository's material query and renames the arguments: tags becomes tagIds, limit
 * becomes per, and searchKey becomes query.
 */
package materials.usecase

import materials.MaterialsRepository

class LoadRecipesPageUseCase(private val materialsRepository: MaterialsRepository) {

    /**
     * With no arguments, it passes an empty tag list, a per of 20 and a null query.
     */
    suspend operator fun invoke(
        tags: List<String> = emptyList(),
        limit: Int = 20,
        searchKey: String? = null
    ) = materialsRepository.loadMaterials(
        tagIds = tags,
        per = limit,
        query = searchKey
    )

}
