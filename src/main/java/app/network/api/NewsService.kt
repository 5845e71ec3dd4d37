/*
 * Fetches one news item by id, which is sent as the path segment, with format defaulting to
 * "json". The call carries no auth tag.
 */
package app.network.api

import content.models.News
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsService {

    @GET("content/news/{news_id}")
    suspend fun newsById(
        @Path("news_id") newsId: Int,
        @Query("format") format: String = "json",
    ): News

    /** Creates the service from the Retrofit instance. */
    companion object {
        fun create(retrofit: Retrofit): NewsService = retrofit.create(NewsService::class.java)
    }
}
