/*
 * Loads material data by passing each call to one of three injected API clients, and most calls
 * return the API result as is. Only loadEndlessPages switches to the injected IO dispatcher and
 * uses feedPagedRequest, which gets a page-fetching lambda, the current page state and
 * TileTypeMapper. The other calls run in the caller's coroutine context.
 */
package materials

import app.api.ArticleApi
import app.api.SearchApi
import app.article.model.Material
import app.mapper4.TileTypeMapper
import app.network.api.BlockService
import app.network4.PageState
import app.network4.feedPagedRequest
import content.models.Article
import content.models.EntrySetMap
import content.models.MaterialTiles
import content.models.RecipeDTO as RecipeDto
import content.models.TagCloudList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MaterialsRemoteDataSourceImpl(
    private val searchApi: SearchApi,
    private val foodContentBlocksApi: BlockService,
    private val ioDispatcher: CoroutineDispatcher,
    private val materialsApi: ArticleApi
) : MaterialsRemoteDataSource {

    override suspend fun loadFoodContentBlocks(): TagCloudList =
        foodContentBlocksApi.chooseRecipes()

    override suspend fun loadEndlessPages(
        currentState: PageState<Material>,
        tagIds: List<String>,
        categories: List<String>?
    ): PageState<Material> = withContext(ioDispatcher) {
        // feedPagedRequest supplies page and perPage to this lambda, which searches with the tag
        // ids as materials, the categories as URL parts and an empty filter set.
        feedPagedRequest(
            { page, perPage ->
                searchApi.search(
                    page = page,
                    maxPerPage = perPage,
                    materials = tagIds,
                    tagUrlParts = categories,
                    filters = EntrySetMap(emptySet())
                )
            },
            currentState,
            TileTypeMapper
        )
    }

    override suspend fun loadMaterialDetails(id: Int): Article =
        materialsApi.articleById(id)

    override suspend fun loadMaterialInfo(id: Int): RecipeDto =
        materialsApi.recipeById(id)

    /**
     * The optional query becomes zero or one tag URL parts: null gives an empty list and "soup"
     * gives ["soup"].
     */
    override suspend fun searchMaterials(
        tagIds: List<String>,
        per: Int,
        query: String?
    ): MaterialTiles =
        searchApi.search(
            materials = tagIds,
            maxPerPage = per,
            tagUrlParts = listOfNotNull(query)
        )

    override suspend fun searchMaterialsByTag(
        tagIds: List<String>,
        page: Int,
        minCookingTime: Int?
    ): MaterialTiles {
        // The attribute filter is passed as a set of map entries.
        val attributes = mapOf("tag_ids" to minCookingTime.toString())
        // minCookingTime.toString() gives "null" when the value is null, so the tag_ids entry is
        // sent either way; for example, 30 sends "30". LinkedHashSet keeps insertion order.
        val entries = LinkedHashSet<Map.Entry<String, String>>()
        for (entry in attributes.entries) {
            entries.add(entry)
        }
        return searchApi.search(
            materials = tagIds,
            maxPerPage = page,
            filters = EntrySetMap(entries)
        )
    }
}
