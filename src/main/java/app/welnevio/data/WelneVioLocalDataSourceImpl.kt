package app.welnevio.data

import app.article.model.ArticleMaterial as Material
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import menu.DayMenuDto as DayMenu

/**
 * In-memory only, so data lives as long as this instance. Separate mutexes keep menu and materials
 * calls from waiting on each other.
 */
class WelneVioLocalDataSourceImpl : WelneVioLocalDataSource {
    private val menuByDay = mutableMapOf<String, DayMenu>()
    private var additionalMaterials: List<Material>? = null
    private val mutex = Mutex()
    private val materialsMutex = Mutex()

    override suspend fun saveDayMenu(dayMenu: DayMenu) {
        mutex.withLock {
            // Keyed by urlPart, so saving a day with an existing urlPart replaces the earlier
            // menu.
            menuByDay[dayMenu.urlPart] = dayMenu
        }
    }

    /**
     * Null until saveAdditionalMaterials has been called.
     */
    override suspend fun getAdditionalMaterials(): List<Material>? {
        materialsMutex.withLock {
            return additionalMaterials
        }
    }

    override suspend fun getDayMenu(urlPart: String): DayMenu? {
        mutex.withLock {
            return menuByDay[urlPart]
        }
    }

    override suspend fun saveAdditionalMaterials(materials: List<Material>) {
        materialsMutex.withLock {
            additionalMaterials = materials
        }
    }
}
