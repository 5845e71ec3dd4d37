/*
 * Loads the food content blocks and returns their tags as an immutable list, with each title
 * passed through capitalizeFirst.
 */
package materials.usecase

import kotlinx.collections.immutable.toImmutableList
import app.core3.capitalizeFirst
import materials.MaterialsRepository

class ChooseRecipesUseCase(private val materialsRepository: MaterialsRepository) {

    /**
     * Each tag is copied with the new title, so the repository's tag objects are not changed.
     */
    suspend operator fun invoke() = materialsRepository.loadFoodContentBlocks().tags.map { tag ->
        tag.copy(title = tag.title.capitalizeFirst())
    }.toImmutableList()

}
