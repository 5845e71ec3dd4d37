package app.network.api

import content.models.MaterialTiles
import content.models.Product
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for products. Wherever a method takes a format, it defaults to "json".
 */
interface ProductService {

    /**
     * productId fills the path segment. format is a query value, and a null format is left out of
     * the URL.
     */
    @GET("content/products/{product_id}")
    suspend fun productById(@Path("product_id") productId: Int, @Query("format") format: String? = "json"): Product

    /**
     * A null query is dropped from the URL entirely; isCommercial is always sent
     * (is_commercial=false by default).
     */
    @GET("content/products")
    suspend fun productList(
        @Query("page") page: Int,
        @Query("max_per_page") maxPerPage: Int,
        @Query("query") query: String? = null,
        @Query("format") format: String? = "json",
        @Query("is_commercial") isCommercial: Boolean = false,
    ): MaterialTiles

    companion object factory {
        // Creates the Retrofit implementation of the service.
        fun create(retrofit: Retrofit): ProductService = retrofit.create(ProductService::class.java)
    }
}
