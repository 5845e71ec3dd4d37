/*
 * Forwards a page number, tag ids and an optional limit to the repository's tag-based loader.
 */
package materials.usecase

import materials.MaterialsRepository

class LoadMaterialsUseCase(private val materialsRepository: MaterialsRepository) {

    /**
     * The argument order differs from the repository's: page comes first here but second there.
     */
    suspend operator fun invoke(page: Int, ids: List<String>, limit: Int?) =
        materialsRepository.loadMaterialsByTagId(ids, page, limit)

}
