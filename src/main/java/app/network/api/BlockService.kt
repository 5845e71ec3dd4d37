package app.network.api

import content.models.MostPopularSearchList
import content.models.TagCloudList
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for content blocks.
 */
interface BlockService {

    @GET("content/blocks/main/choose_recipes")
    suspend fun chooseRecipes(): TagCloudList

    /**
     * maxPerPage is always sent, even when it is 0.
     */
    @GET("content/blocks/most_popular")
    suspend fun mostPopular(@Query("max_per_page") maxPerPage: Int = 10): MostPopularSearchList

    companion object factory {
        // Creates the Retrofit implementation of the service.
        fun create(retrofit: Retrofit): BlockService = retrofit.create(BlockService::class.java)
    }
}
