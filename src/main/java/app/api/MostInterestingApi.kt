/*
 * Retrofit service for the main screen's most interesting block, returned as material tiles.
 */
package app.api

import content.models.MaterialTilesList
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface MostInterestingApi {

    /**
     * Only the page size is chosen. No page parameter is sent, so every call asks for the same
     * slice.
     */
    @GET("datamart/v2/blocks/main/most_interesting")
    suspend fun mostInteresting(
        @Query("max_per_page") maxPerPage: Int,
        @Query("format") format: String = "json",
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialTilesList

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): MostInterestingApi = retrofit.create(MostInterestingApi::class.java)
    }
}
