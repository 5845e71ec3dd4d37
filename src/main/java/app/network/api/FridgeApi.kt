/*
 * Pages through fridge products. query is non-null, so it is always sent, even as an empty query=
 * value, and format defaults to "json".
 */
package app.network.api

import content.models.ProductTiles
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

interface FridgeApi {

    @GET("content/fridge/products")
    suspend fun fridgeProductList(
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Query("query") query: String,
        @Query("format") format: String = "json",
    ): ProductTiles

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): FridgeApi = retrofit.create(FridgeApi::class.java)
    }
}
