/*
 * Loads, sets and removes the user's rating of one material, given its id and content type; each
 * call returns the resulting Rating.
 */
package app.rating

import app.article.ContentType
import ru.fendatra.rating_material.models.Rating

interface RatingMaterialInteractor {

    suspend fun loadRating(materialId: Int, type: ContentType): Rating

    suspend fun setupRate(rating: Rating, materialId: Int, type: ContentType, materialRate: Int): Rating

    suspend fun removeRate(materialId: Int, type: ContentType): Rating
}
