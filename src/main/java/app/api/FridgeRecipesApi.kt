/*
 * Retrofit service that pages through recipes matching a set of product ids, returned as
 * RecipeTiles.
 */
package app.api

import content.models.RecipeTiles
import request.auth.AuthMode
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface FridgeRecipesApi {

    /**
     * Each product id becomes its own product_ids parameter. Retrofit skips null elements, so [1,
     * null, 3] sends product_ids=1&product_ids=3.
     */
    @GET("datamart/v2/fridge/recipes")
    suspend fun fridgeRecipeList(
        @Query("page") page: Int,
        @Query("product_ids") productIds: List<Int?>,
        @Query("max_per_page") maxPerPage: Int,
        @Query("format") format: String = "json",
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): RecipeTiles

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): FridgeRecipesApi = retrofit.create(FridgeRecipesApi::class.java)
    }
}
