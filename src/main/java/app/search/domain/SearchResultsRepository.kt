/*
 * Fetches search data from a remote source and caches popular queries in a local source. Popular
 * queries come from the local source when it returns non-null; otherwise the remote titles are
 * saved locally and then returned. Delayed filters turn id values and text values into selected
 * options. Search and suggestions pass straight to the remote source.
 */
package app.search.domain

import app.search.data.LocalSearchDataSource
import app.search.data.RemoteSearchDataSource
import app.search.FilterOption
import app.search.FilterValue
import app.search.FilterValue.IdValue
import app.search.FilterValue.TextValue
import content.models.MaterialTiles
import app.core3.capitalizeFirst
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class SearchResultsRepository(
    private val remoteDataSource: RemoteSearchDataSource,
    private val localDataSource: LocalSearchDataSource,
) {

    suspend fun getPopularQueries(): ImmutableList<String> {
        // The also block runs only when the local source returned null, so a local hit is never
        // saved again.
        return localDataSource.getPopularQueries() ?: remoteDataSource.getPopularQueries().materials.map { it.title }.toImmutableList().also {
            localDataSource.savePopularQueries(it)
        }
    }

    suspend fun getSearchSuggestions(query: String): List<String> {
        return remoteDataSource.getSearchSuggestions(query).suggestions.map { it.text }
    }

    suspend fun loadDelayedFilters(
        filterValues: List<FilterValue>
    ): List<FilterOption> {
        return mutableListOf<FilterOption>().apply {
            // All ids go in one request, and the request is skipped when there are none.
            val ids = filterValues.filterIsInstance<IdValue>().map { it.id }
            if (ids.isNotEmpty()) {
                val delayed = remoteDataSource.getTagsByIds(ids).tags.map {
                    FilterOption(it.id.toString(), it.title.capitalizeFirst(), true)
                }
                addAll(delayed)
            }
            // Text options come after id options in the result. Null texts are dropped, and each
            // remaining name needs its own request.
            addAll(
                filterValues.filterIsInstance<TextValue>()
                    .mapNotNull { it.text }
                    .map {
                        remoteDataSource.getTagByName(it).let { tag ->
                            FilterOption(tag.id.toString(), tag.title.capitalizeFirst(), true)
                        }
                    }
            )
        }
    }

    /**
     * Search for materials with sorting.
     */
    suspend fun search(
        query: String, filters: Map<String, String>, page: Int, perPage: Int, materialTypes: List<String>,
        sortByPublishedTime: String?, sortByCookingTime: String?, sortByDifficult: String?, sortByUgc: String?, sortByVideo: String?
    ): MaterialTiles {
        return remoteDataSource.search(
            query = query,
            filters = filters,
            page = page,
            perPage = perPage,
            materialTypes = materialTypes,
            sortByPublishedTime = sortByPublishedTime,
            sortByCookingTime = sortByCookingTime,
            sortByDifficult = sortByDifficult,
            sortByUgc = sortByUgc,
            sortByVideo = sortByVideo
        )
    }
}
