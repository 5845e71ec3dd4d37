package rating.material

import app.rating.api.RatingMaterialApi
import rating.models.MaterialRatingDto

class RatingRemoteDataSource(
    private val api: RatingMaterialApi
) {
    suspend fun fetchRating(
        page: Int,
        type: String
    ): MaterialRatingDto {
        // The API takes type before page, the reverse of this signature.
        return api.ratingMaterial(type, page)
    }
}
