package app.api

import content.models.HeadingPage
import content.models.MagazinePage
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface MagazineApi {

    /**
     * page and maxPerPage default to null (left out of the URL), format to "json", authMode to
     * ACCESS_TOKEN.
     */
    @GET("datamart/v2/magazines/{url_part}")
    suspend fun magazineByUrlPart(
        @Path("url_part") urlPart: String,
        @Query("page") page: Int? = null,
        @Query("max_per_page") maxPerPage: Int? = null,
        @Query("format") format: String = "json",
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MagazinePage

    /**
     * page, query and maxPerPage are plain and required; format and authMode default as above.
     */
    @GET("datamart/v2/headings/{url_part}")
    suspend fun headingByUrlPart(
        @Path("url_part") urlPart: String,
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("max_per_page") maxPerPage: Int,
        @Query("format") format: String = "json",
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): HeadingPage

    /** Creates the service from the Retrofit instance. */
    companion object Factory {
        fun create(retrofit: Retrofit): MagazineApi = retrofit.create(MagazineApi::class.java)
    }
}
