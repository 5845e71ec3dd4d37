package app.network.api

import content.models.MarketingInfoDTO
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both lookups share one path and differ only in which query parameters they send.
 */
interface AdvDescriptionApi {

    @GET("ord/adv_description")
    suspend fun getAdvDescriptionByImagePath(@Query("image_path") imagePath: String): MarketingInfoDTO

    @GET("ord/adv_description")
    suspend fun getAdvDescriptionByContent(@Query("content_id") contentId: Int, @Query("content_type") contentType: String): MarketingInfoDTO

    companion object {
        fun create(retrofit: Retrofit): AdvDescriptionApi = retrofit.create(AdvDescriptionApi::class.java)
    }
}
