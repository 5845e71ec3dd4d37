package app.search.domain

import kotlinx.collections.immutable.toImmutableList
import app.groupmap.GroupItemUtils
import app.groupmap.RepoGroupMapper
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.search.SearchState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Use case для загрузки фильтров поиска.
 *
 * @property searchFiltersRepository Репозиторий для загрузки каталогов фильтров
 */
class LoadFiltersUseCase(
    private val searchFiltersRepository: FoodContentSearchRepository
) {

    /**
     * Загружает фильтры поиска: параллельно загружает каталог элементов и
     * разрешает имена продуктов/запретов, затем строит модель выбора.
     *
     * @param searchState Текущее состояние поиска
     * @return Обновленное состояние поиска с заполненными фильтрами
     */
    suspend operator fun invoke(searchState: SearchState): SearchState = coroutineScope {
        // Собираем ключи продуктов и запретов, имена которых нужно разрешить
        val productsKeys = searchState.searchFilterGroups
            .firstOrNull { it.type == FilterType.PRODUCTS_GROUP }?.options
            ?.filter { isEmptyKey(it) }.orEmpty()
        // Only the first group of each type is read. Items in later groups of the same type are
        // never resolved.
        val banProductsKeys = searchState.searchFilterGroups
            .firstOrNull { it.type == FilterType.EXCLUDE_PRODUCTS_GROUP }?.options
            ?.filter { isEmptyKey(it) }.orEmpty()
        val allProductsKeys = productsKeys + banProductsKeys
        // Each key must parse as an Int. A non-numeric key throws NumberFormatException and fails
        // the whole load.
        val ids = allProductsKeys.map { it.id.toInt() }

        // Запускаем загрузку каталога фильтров параллельно
        val filtersDef = async { searchFiltersRepository.fetchCatalog() }

        // Разрешаем имена продуктов/запретов, если есть ключи
        val tile = if (ids.isEmpty()) emptyList() else searchFiltersRepository.fetchProducts(ids).products.map { FilterOption(it.id.toString(), it.title, true) }

        // Объединяем разрешенные названия с продуктами и запретами
        var updated = mergeFilters(searchState, FilterType.PRODUCTS_GROUP, tile)
        // Both groups are matched against the same resolved list, so a key present in both groups
        // is resolved in each.
        updated = mergeFilters(updated, FilterType.EXCLUDE_PRODUCTS_GROUP, tile)

        // Дожидаемся каталога фильтров и преобразуем в модель UI
        val filters = filtersDef.await()
        // Groups come only from catalog items. The current groups serve only as selection input,
        // so a current group the catalog lacks is dropped here.
        val groups = filters.filters.map(RepoGroupMapper.toSelectionModel(updated.searchFilterGroups))

        // Добавляем группу, построенную по текущим и загруженным группам
        val tagsRepoGroup = GroupItemUtils.mergeTagGroups(updated.searchFilterGroups, groups)
        // The result holds the catalog groups plus one tag group. The order of the previous groups
        // is not kept.
        updated.copy(searchFilterGroups = groups + tagsRepoGroup)
    }

    /**
     * Объединяет фильтры в группе на основе имен продуктов/запретов
     *
     * @param searchState Текущее состояние поиска
     * @param groupType Тип группы фильтров (PRODUCTS_GROUP или EXCLUDE_PRODUCTS_GROUP)
     * @param resolvedItems Разрешенные имена продуктов/запретов
     * @return Обновленное состояние поиска
     */
    private fun mergeFilters(
        searchState: SearchState,
        groupType: FilterType,
        resolvedItems: List<FilterOption>
    ): SearchState {
        // Edits go into a new list, so the incoming state's group list is left as it was.
        val groups = searchState.searchFilterGroups.toMutableList()
        // If no group of this type exists, the state is returned unchanged.
        val group = groups.find { it.type == groupType } ?: return searchState
        val updatedItems = group.options
            .orEmpty()
            .filter { isEmptyKey(it) }
            .mapNotNull { item ->
                val resolved = resolvedItems.find { it.id == item.id }
                resolved?.let { item.copy(title = resolved.title) }
            }

        // Заменяем неразрешенные элементы разрешенными и обновляем группу
        val tempMutableList = group.options.orEmpty().toMutableList()
        // The resolved copies are appended after the items already named, so their position in the
        // group changes.
        tempMutableList.removeIf { it.isUnnamed() }
        tempMutableList.addAll(updatedItems)
        // This removes every group equal to the original, including duplicates. The updated group
        // is then re-added at the end of the list.
        groups.removeAll { group.isSameGroup(it) }
        groups.add(group.copy(options = tempMutableList.toImmutableList()))
        return searchState.copy(searchFilterGroups = groups)
    }

    /**
     * Проверяет, имеет ли параметр пустой ключ (требующий ресольва имен)
     *
     * @param it Элемент фильтра для проверки
     * @return true, если ключ пустой (имя еще не разрешено)
     */
    private fun isEmptyKey(it: FilterOption) = it.title == ""

    /**
     * Проверяет, является ли группа фильтров той же, что и сравниваемая
     *
     * @param it Сравниваемая группа фильтров
     * @return true, если группа совпадает с текущей
     */
    private fun FilterGroup.isSameGroup(it: FilterGroup) = it == this

    /**
     * Проверяет, имеет ли параметр неразрешенное имя
     *
     * @return true, если параметр имеет пустой ключ
     */
    private fun FilterOption.isUnnamed() = isEmptyKey(this)
}
