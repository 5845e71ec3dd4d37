package app.welnevio.data

import app.article.model.ArticleMaterial
import menu.DayMenuDto

/**
 * In-memory copy of the weekly menu (WelneVioLocalDataSourceImpl): day menus keyed by urlPart and
 * the additional materials, as WelneVioRepositoryImpl reads and saves them.
 */
interface WelneVioLocalDataSource {
    suspend fun saveDayMenu(dayMenu: DayMenuDto)

    suspend fun getAdditionalMaterials(): List<ArticleMaterial>?

    suspend fun getDayMenu(urlPart: String): DayMenuDto?

    suspend fun saveAdditionalMaterials(materials: List<ArticleMaterial>)
}
