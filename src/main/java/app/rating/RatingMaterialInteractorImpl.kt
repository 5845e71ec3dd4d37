/*
 * Loads, sets and removes a user's rating of a material through the rating API. Each call passes
 * the content type's value and the material id. Setting merges the response into the caller's
 * Rating and records it in the repository.
 */
package app.rating

import app.article.ContentType
import app.rating.api.RatingMaterialApi
import app.rating.mapper.RatingMapper
import app.rating.model.MaterialRating
import ru.fendatra.rating_material.models.Rating
import app.storage3.RatingRepository
import rating.models.UserRateRequest

class RatingMaterialInteractorImpl(
    private val materialRatingApi: RatingMaterialApi,
    private val repository: RatingRepository
) : RatingMaterialInteractor {

    override suspend fun loadRating(materialId: Int, type: ContentType): Rating {
        val material = materialRatingApi.ratingMaterial(type.value, materialId)
        return RatingMapper.fromResponse(material)
    }

    override suspend fun setupRate(rating: Rating, materialId: Int, type: ContentType, materialRate: Int): Rating {
        val material = materialRatingApi.setupRateMaterial(type.value, materialId, UserRateRequest(materialRate))
        // Missing fields fall back: the user rate to the requested materialRate, the total to 0.0
        // and the count to 0. For example, a response with only totalRating 4.5 and a request of 4
        // gives userRate 4 and count 0.
        val rateUser = material.ratingUser ?: materialRate
        val rateTotal = material.totalRating ?: 0.0
        val rateCount = material.ratingCount ?: 0

        val newRate = rating.copy(isLoading = false, userRate = rateUser, count = rateCount, totalRating = rateTotal, ratingUpdated = true)
        // Runs only after the API call returns, so a failed request leaves the repository
        // unchanged.
        repository.register(MaterialRating(newRate, materialId, type.value))
        return newRate
    }

    override suspend fun removeRate(materialId: Int, type: ContentType): Rating {
        val material = materialRatingApi.removeRateMaterial(type.value, materialId)
        return RatingMapper.fromResponse(material)
    }

}
