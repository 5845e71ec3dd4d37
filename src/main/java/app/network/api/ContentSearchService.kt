/*
 * Declares content search calls: product lists under a variable group path, CMS tags, suggestions,
 * tag info, filters and products by id. Four of the six methods default format to "json", and none
 * carries an auth tag.
 */
package app.network.api

import content.models.CmsTagsDTO
import content.models.ProductTiles
import content.models.SearchFilterGroupList
import content.models.SearchSuggestionsDTO
import content.models.TagDTO
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentSearchService {

    /**
     * groupPath is placed directly after "content" with no separator, so it must start with its
     * own slash; for example, "/recipes" gives content/recipes.
     */
    @GET("content{group_path}")
    suspend fun asyncFilterProductList(
        @Path("group_path") groupPath: String,
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Query("query") query: String,
        @Query("format") format: String = "json",
    ): ProductTiles

    /**
     * A null query leaves q out of the URL. Each id is sent as its own id= value, so the default
     * empty list sends none.
     */
    @GET("content/tags")
    suspend fun cmsTags(
        @Query("page") page: Int = 1,
        @Query("max_per_page") maxPerPage: Int = 10,
        @Query("q") query: String? = null,
        @Query("id") list: List<Int> = emptyList(),
    ): CmsTagsDTO

    @GET("content/v2/search/suggestions")
    suspend fun getSearchSuggestions(
        @Query("query") query: String,
        @Query("limit") limit: Int = 5,
        @Query("format") format: String = "json",
    ): SearchSuggestionsDTO

    @GET("content/v2/tags/{url_part}")
    suspend fun getTagInfo(
        @Path("url_part") urlPart: String,
        @Query("format") format: String = "json",
    ): TagDTO

    @GET("content/v2/search/filters")
    suspend fun searchFilters(
        @Query("format") format: String = "json",
        @Query("platform") platform: String = "app",
    ): SearchFilterGroupList

    /**
     * An empty list sends no product_ids parameter at all.
     */
    @GET("content/v2/search/products")
    suspend fun searchProducts(
        @Query("product_ids") list: List<Int>,
    ): ProductTiles

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): ContentSearchService = retrofit.create(ContentSearchService::class.java)
    }
}
