/*
 * The material-rating contract: load a page's rating, register a rating, watch rating changes and
 * clear.
 */
package app.storage3

import kotlinx.coroutines.flow.Flow

import app.article.ContentType

import app.rating.model.MaterialRating
import ru.fendatra.rating_material.models.Rating

interface RatingRepository {

    fun clear()

    fun observeRatingChanges(): Flow<MaterialRating>

    /**
     * Suspends until the Rating is loaded.
     */
    suspend fun loadRating(page: Int, contentType: ContentType): Rating

    fun register(materialRating: MaterialRating)
}
