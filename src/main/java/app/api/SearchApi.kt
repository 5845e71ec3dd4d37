/*
 * Retrofit service for the material search, with sorting, tag and free-form filters, returning
 * MaterialTiles.
 */
package app.api

import content.models.MaterialTiles
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

interface SearchApi {

    /**
     * With no arguments this sends query= (empty), format=json, page=1 and max_per_page=20. Null
     * sort values and a null tagUrlParts are left out of the URL, and each filters entry becomes
     * its own parameter, so mapOf("k" to "v") appends k=v. Parameters after authMode are passed by
     * name.
     */
    @GET("datamart/v2/search")
    suspend fun search(
        @Query("query") query: String = "",
        @Query("format") format: String = "json",
        @Query("material") materials: List<String> = emptyList(),
        @Query("page") page: Int = 1,
        @Query("max_per_page") maxPerPage: Int = 20,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
        @Query("sort_by_published_time") sortByPublishedTime: String? = null,
        @Query("sort_by_cooking_time") sortByCookingTime: String? = null,
        @Query("sort_by_difficult") sortByDifficult: String? = null,
        @Query("sort_by_ugc") sortByUgc: String? = null,
        @Query("sort_by_video") sortByVideo: String? = null,
        @Query("tag_url_parts") tagUrlParts: List<String>? = null,
        @QueryMap filters: Map<String, String> = emptyMap(),
    ): MaterialTiles

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)
    }
}
