/*
 * Holds the latest material rating in memory as a state flow. setRating replaces it, clearRating
 * resets it to null, and collectors see each change.
 */
package rating.material

import entity.MaterialRatingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class RatingLocalDataSource() {

    private val ratingState = MutableStateFlow<MaterialRatingEntity?>(null)

    fun setRating(materialRatingEntity: MaterialRatingEntity) {
        ratingState.value = materialRatingEntity
    }

    fun getRatingState(): Flow<MaterialRatingEntity?> = ratingState

    fun clearRating() {
        ratingState.value = null
    }
}
