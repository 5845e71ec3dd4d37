/*
 * Implements the remote search data source by forwarding each call to one of three injected
 * services. Popular queries come from the block service, suggestions and tags from the content
 * search service, and material searches from the search API. No state is kept. Each method makes a
 * single suspend call and returns its result as is, and any exception from a service reaches the
 * caller uncaught.
 */
package app.search.data

import app.api.SearchApi
import app.network.api.BlockService
import app.network.api.ContentSearchService
import content.models.CmsTagsDTO
import content.models.MaterialTiles
import content.models.MostPopularSearchList
import content.models.SearchSuggestionsDTO
import content.models.TagDTO

/** RemoteSearchDataSource over the content search, block and search APIs. */
class SearchApiRepository(
    private val contentSearchService: ContentSearchService,
    private val blockService: BlockService,
    private val searchApi: SearchApi,
) : RemoteSearchDataSource {

    override suspend fun getPopularQueries(): MostPopularSearchList = blockService.mostPopular()

    override suspend fun getSearchSuggestions(query: String): SearchSuggestionsDTO =
        contentSearchService.getSearchSuggestions(query)

    /**
     * The page size is the number of ids, so every requested tag fits on one page. For example,
     * ids [3, 7, 9] send maxPerPage 3, and an empty list sends 0.
     */
    override suspend fun getTagsByIds(ids: List<Int>): CmsTagsDTO =
        contentSearchService.cmsTags(maxPerPage = ids.size, list = ids)

    override suspend fun getTagByName(name: String): TagDTO = contentSearchService.getTagInfo(name)

    /**
     * Only the names change on the way through: materialTypes goes as materials and perPage as
     * maxPerPage. Filters and every nullable sort value are passed on untouched.
     */
    override suspend fun search(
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
    ): MaterialTiles = searchApi.search(
        query = query,
        materials = materialTypes,
        page = page,
        maxPerPage = perPage,
        sortByPublishedTime = sortByPublishedTime,
        sortByCookingTime = sortByCookingTime,
        sortByDifficult = sortByDifficult,
        sortByUgc = sortByUgc,
        sortByVideo = sortByVideo,
        filters = filters,
    )
}
