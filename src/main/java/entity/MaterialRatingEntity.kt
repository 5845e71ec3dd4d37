package entity

import app.rating.model.MaterialRating
import ru.fendatra.rating_material.models.Rating

/**
 * The stored form of a MaterialRating: the same fields, kept in memory by RatingLocalDataSource.
 */
data class MaterialRatingEntity(
    val rating: Rating,
    val materialId: Int,
    val materialType: String,
)

fun MaterialRating.toEntity(): MaterialRatingEntity =
    MaterialRatingEntity(rating = rating, materialId = materialId, materialType = materialType)

fun MaterialRatingEntity.toDomain(): MaterialRating =
    MaterialRating(rating = rating, materialId = materialId, materialType = materialType)
