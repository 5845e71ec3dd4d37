package app.rating.mapper

import rating.models.MaterialRatingDTO
import ru.fendatra.rating_material.models.Rating

object RatingMapper {
    /**
     * Missing response fields become a zero user rate, a zero count and a 0.0 total.
     */
    fun fromResponse(dto: MaterialRatingDTO): Rating = Rating(
        userRate = dto.ratingUser ?: 0,
        count = dto.ratingCount ?: 0,
        totalRating = dto.totalRating ?: 0.0,
    )
}
