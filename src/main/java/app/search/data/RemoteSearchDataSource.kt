/*
 * Each suspend call returns a server model: popular queries, suggestions for a query, tags by ids
 * or by one name, or a page of material tiles.
 */
package app.search.data

import content.models.CmsTagsDTO
import content.models.MaterialTiles
import content.models.MostPopularSearchList
import content.models.SearchSuggestionsDTO
import content.models.TagDTO

/** The server side of the search (SearchResultsRepository's remote source). */
interface RemoteSearchDataSource {

    suspend fun getPopularQueries(): MostPopularSearchList

    suspend fun getSearchSuggestions(query: String): SearchSuggestionsDTO

    suspend fun getTagsByIds(ids: List<Int>): CmsTagsDTO

    suspend fun getTagByName(name: String): TagDTO

    /**
     * The five sort arguments carry SearchResultsMeta's fields, each a direction or null; page and
     * perPage pick the slice of results.
     */
    suspend fun search(
        query: String,
        filters: Map<String, String>,
        page: Int,
        perPage: Int,
        materialTypes: List<String>,
        sortByPublishedTime: String?,
        sortByCookingTime: String?,
        sortByDifficult: String?,
        sortByUgc: String?,
        sortByVideo: String?
    ): MaterialTiles
}
