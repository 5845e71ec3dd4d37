package materials.usecase

import app.collections.toJsonList
import app.core3.capitalizeFirst
import materials.MaterialsRepository

class ChooseRecipesUseCase(private val materialsRepository: MaterialsRepository) {

    /**
     * Titles go through capitalizeFirst; copy keeps every other tag field.
     */
    suspend operator fun invoke() = materialsRepository.loadTagCloud().tags.map { tag ->
        tag.copy(title = tag.title.capitalizeFirst())
    }.toJsonList()

}
