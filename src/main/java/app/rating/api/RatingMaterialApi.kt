package app.rating.api

import request.auth.AuthMode
import rating.models.MaterialRatingDTO
import rating.models.UserRateRequest
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Tag

/**
 * Declares the three rating endpoints for one material. All of them share the same path template
 * and return MaterialRatingDTO.
 */
interface RatingMaterialApi {

    /**
     * The {material_type} and {material_id} placeholders match the strings on the first two
     * parameters. Renaming either side alone breaks that pairing.
     */
    @GET("ratings/materials/{material_type}/{material_id}")
    suspend fun ratingMaterial(
        @Path("material_type") materialType: String,
        @Path("material_id") materialId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialRatingDTO

    @DELETE("ratings/materials/{material_type}/{material_id}")
    suspend fun removeRateMaterial(
        @Path("material_type") materialType: String,
        @Path("material_id") materialId: Int,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialRatingDTO

    /**
     * This is the only endpoint that also sends a UserRateRequest.
     */
    @PATCH("ratings/materials/{material_type}/{material_id}")
    suspend fun setupRateMaterial(
        @Path("material_type") materialType: String,
        @Path("material_id") materialId: Int,
        @Body userRateRequest: UserRateRequest,
        @Tag authMode: AuthMode = AuthMode.ACCESS_TOKEN,
    ): MaterialRatingDTO

    companion object {
        /**
         * The result is the RatingMaterialApi service built by the given Retrofit.
         */
        fun create(retrofit: Retrofit): RatingMaterialApi = retrofit.create(RatingMaterialApi::class.java)
    }
}
