/*
 * Builds one page of search results from a SearchState: it hands feedPagedRequest a request
 * lambda, the previous PageState and TileTypeMapper, and the lambda receives the offset and limit
 * to fetch.
 */
package app.search.domain

import app.article.model.Material
import app.groupmap.ProductsConverter
import app.groupmap.SortOrderMapper
import app.mapper4.TileTypeMapper
import app.network4.PageState
import app.network4.feedPagedRequest
import app.search.buildDisplayGroups
import app.search.SearchState

/**
 * Use case для загрузки результатов поиска.
 *
 * @property searchResultsRepository Репозиторий для выполнения поиска
 */
class LoadSearchUseCase(
    private val searchResultsRepository: SearchResultsRepository
) {

    /**
     * Загружает результаты поиска используя feedPagedRequest
     *
     * @param searchState Текущее состояние поиска
     * @param pageState Текущее состояние страницы с поиском
     * @return Обновленное состояние страницы с результатами поиска
     */
    suspend operator fun invoke(
        searchState: SearchState,
        pageState: PageState<Material>
    ): PageState<Material> {
        // Each call of the lambda rebuilds the display groups, filter entries and sort flags from
        // searchState. The five sort values are destructured by position, so their order must
        // match the named arguments below. Only the plain text of the query's annotated string is
        // sent, so styling is dropped. The offset is passed directly as page and the limit as
        // perPage.
        return feedPagedRequest(
            request = { offset, limit ->
                val tilesFilter = searchState.materialTypeFilter.contentTypes
                val displayGroups = searchState.buildDisplayGroups()
                val filters = ProductsConverter.collectEntries(displayGroups)
                val (sortByPublishedTime, sortByCookingTime, sortByDifficult, sortByUgc, sortByVideo) =
                    SortOrderMapper.toSortParams(searchState.selectedSortType)
                searchResultsRepository.search(
                    query = searchState.query.annotatedString.text,
                    filters = filters,
                    page = offset,
                    perPage = limit,
                    materialTypes = tilesFilter,
                    sortByPublishedTime = sortByPublishedTime,
                    sortByCookingTime = sortByCookingTime,
                    sortByDifficult = sortByDifficult,
                    sortByUgc = sortByUgc,
                    sortByVideo = sortByVideo
                )
            },
            previousState = pageState,
            mapper = TileTypeMapper
        )
    }
}
