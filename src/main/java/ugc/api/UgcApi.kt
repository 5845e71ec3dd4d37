/*
 * Retrofit declarations of the UGC endpoints: post a new recipe, read a paged tile list and check
 * a promo code.
 */
package ugc.api

import retrofit2.Retrofit
import content.models.UgcPromoCodeDTO
import content.models.UgcRecipeDTO
import content.models.UgcRecipeTiles
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * User-created recipes.
 */
interface UgcApi {

    @POST("ugc/recipes")
    suspend fun createRecipe(@Body recipe: UgcRecipeDTO): CreatedRecipeDTO

    @GET("ugc/recipes")
    suspend fun ugcRecipeList(@Query("page") page: Int, @Query("max_per_page") pageSize: Int): UgcRecipeTiles

    @POST("ugc/promocode/check")
    suspend fun checkPromoCode(@Body body: HashMap<String, String>): UgcPromoCodeDTO

    companion object {
        /**
         * Retrofit builds the implementation from these annotations; the base URL and converters
         * come from the instance passed in.
         */
        fun create(retrofit: Retrofit): UgcApi = retrofit.create(UgcApi::class.java)
    }
}
