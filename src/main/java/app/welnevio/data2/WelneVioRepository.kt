package app.welnevio.data2

import app.article.model.ArticleMaterial
import menu.DayMenuDto

/**
 * Weekly menu data (WelneVioRepositoryImpl): the day menu from the same-day local copy or the
 * remote source, and the additional materials of a menu article.
 */
interface WelneVioRepository {
    suspend fun getDayMenu(key: String, dayNumber: Int): DayMenuDto?

    suspend fun getDataFromRemoteAndSaveToLocal(key: String, dayNumber: Int): DayMenuDto?

    suspend fun getAdditionalMaterials(articleId: String, dayNumber: Int): List<ArticleMaterial>
}
