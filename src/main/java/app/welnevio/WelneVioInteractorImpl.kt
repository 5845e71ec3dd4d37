/*
 * Passes recipe requests to the repository, and each call reaches it exactly once. Material lists
 * come back unchanged, while a day menu is converted through ScreenDtoMapper before it is
 * returned.
 */
package app.welnevio

import app.article.model.ArticleMaterial
import app.model.daymenu.DayMenu
import app.navigation.mapper.ScreenDtoMapper
import app.welnevio.data2.WelneVioRepository

class WelneVioInteractorImpl(
    private val welneVioRepository: WelneVioRepository
) : WelneVioInteractor {
    override suspend fun fetchRecipeList(id: String, weekNumber: Int): List<ArticleMaterial> {
        return welneVioRepository.getAdditionalMaterials(id,weekNumber)
    }

    override suspend fun fetchRecipeDetails(id: String, dayNumber: Int): DayMenu {
        return ScreenDtoMapper.map(welneVioRepository.getDayMenu(id,dayNumber)!!)
    }
}
