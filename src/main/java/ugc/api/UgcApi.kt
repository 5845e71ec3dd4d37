package ugc.api

import retrofit2.Retrofit
import content.models.UgcPromoCodeDTO
import content.models.UgcRecipeDTO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * User-created recipes.
 */
interface UgcApi {

    @POST("ugc/recipes")
    suspend fun createRecipe(@Body recipe: UgcRecipeDTO): CreatedRecipeDTO

    @POST("ugc/promocode/check")
    suspend fun checkPromoCode(@Body body: HashMap<String, String>): UgcPromoCodeDTO

    companion object {
        fun create(retrofit: Retrofit): UgcApi = retrofit.create(UgcApi::class.java)
    }
}
