/*
 * Fetches one page of material ratings of a given type from the API, always with access-token
 * authorization.
 */
package rating.material

import app.rating.api.RatingMaterialApi
import rating.models.MaterialRatingDTO
import request.auth.AuthMode

class RatingRemoteDataSource(
    private val api: RatingMaterialApi
) {
    suspend fun fetchRating(
        page: Int,
        type: String
    ): MaterialRatingDTO {
        return api.ratingMaterial(type, page, AuthMode.ACCESS_TOKEN)
    }
}
