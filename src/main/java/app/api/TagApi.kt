/*
 * Retrofit service for a tag's page of materials, looked up by the tag's URL part.
 */
package app.api

import content.models.TagPage
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface TagApi {

    /**
     * contentType has a default, but page and maxPerPage after it do not, so a caller that omits
     * contentType must pass the later arguments by name.
     */
    @GET("datamart/v2/tags/{url_part}")
    suspend fun tagByUrlPart(
        @Path("url_part") urlPart: String,
        @Query("material") contentType: List<String> = emptyList(),
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Query("format") format: String = "json",
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): TagPage

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): TagApi = retrofit.create(TagApi::class.java)
    }
}
