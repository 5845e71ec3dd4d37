/*
 * Keeps day menus keyed by their urlPart and one list of additional materials in memory for the
 * lifetime of the instance. Each store has its own coroutine mutex, so menu and materials calls
 * never wait on each other.
 */
package app.welnevio.data

import app.article.model.ArticleMaterial
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import menu.DayMenuDto

class WelneVioLocalDataSourceImpl : WelneVioLocalDataSource {
    private val menuByDay = mutableMapOf<String, DayMenuDto>()
    /**
     * Null means no materials were saved yet, which differs from a saved empty list.
     */
    private var additionalMaterials: List<ArticleMaterial>? = null
    private val mutex = Mutex()
    private val materialsMutex = Mutex()

    override suspend fun saveDayMenu(dayMenu: DayMenuDto) {
        mutex.withLock {
            // A second menu with the same urlPart replaces the first.
            menuByDay[dayMenu.urlPart] = dayMenu
        }
    }

    override suspend fun getAdditionalMaterials(): List<ArticleMaterial>? {
        materialsMutex.withLock {
            // Returning inside withLock still unlocks, because withLock releases the mutex in a
            // finally block.
            return additionalMaterials
        }
    }

    override suspend fun getDayMenu(urlPart: String): DayMenuDto? {
        mutex.withLock {
            return menuByDay[urlPart]
        }
    }

    override suspend fun saveAdditionalMaterials(materials: List<ArticleMaterial>) {
        materialsMutex.withLock {
            additionalMaterials = materials
        }
    }
}
