/*
 * Retrofit service for one page of the user's favourite materials, narrowed by material types and
 * a search query.
 */
package app.api

import content.models.FavoriteMaterialsList
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface FavoritesApi {

    /**
     * Retrofit repeats the material parameter once per list element, so ["a", "b"] sends
     * material=a&material=b. An empty list sends no material parameter.
     */
    @GET("datamart/v2/favorites")
    suspend fun getFavorites(
        @Query("material") materials: List<String>,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): FavoriteMaterialsList

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): FavoritesApi = retrofit.create(FavoritesApi::class.java)
    }
}
