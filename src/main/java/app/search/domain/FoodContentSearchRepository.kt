package app.search.domain

import app.network.api.ContentSearchService
import content.models.SearchFilterGroupList
import content.models.ProductTiles

/**
 * Репозиторий для работы с фильтрами контентного поиска
 * Используется для загрузки каталога фильтров и продуктов по ID
 *
 * @property foodContentSearchApi API для поиска контента
 */
class FoodContentSearchRepository(
    private val foodContentSearchApi: ContentSearchService
) {

    /**
     * Загружает список продуктов и запретов по их ID
     *
     * @param ids Список идентификаторов продуктов для загрузки
     * @return Список продуктов
     */
    suspend fun fetchProducts(ids: List<Int>): ProductTiles {
        // The ids are passed on unchanged. LoadFiltersUseCase skips this call when it has no ids.
        return foodContentSearchApi.searchProducts(ids)
    }

    /**
     * Загружает каталог фильтров с сервера
     *
     * @return Каталог фильтров
     */
    suspend fun fetchCatalog(): SearchFilterGroupList {
        // Failures are not caught here and propagate to the caller.
        return foodContentSearchApi.searchFilters()
    }
}
