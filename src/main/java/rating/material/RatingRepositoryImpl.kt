/*
 * Page loads go straight to the remote source and are mapped to a domain Rating. Registered
 * ratings are kept as entities in the local state and read back as domain objects.
 */
package rating.material

import app.storage3.RatingRepository
import app.article.ContentType
import app.rating.model.MaterialRating
import ru.fendatra.rating_material.models.Rating
import entity.toDomain
import entity.toEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.rating.mapper.RatingMapper

class RatingRepositoryImpl(
    private val ratingLocalDataSource: RatingLocalDataSource,
    private val ratingRemoteDataSource: RatingRemoteDataSource,
) : RatingRepository {

    override suspend fun loadRating(page: Int, contentType: ContentType): Rating {
        val dto = ratingRemoteDataSource.fetchRating(page, contentType.value)
        return RatingMapper.fromResponse(dto)
    }

    override fun register(materialRating: MaterialRating) {
        ratingLocalDataSource.setRating(materialRating.toEntity())
    }

    /**
     * Null states, both the initial one and any left by clear, are dropped, so collectors receive
     * only registered ratings.
     */
    override fun observeRatingChanges(): Flow<MaterialRating> =
        ratingLocalDataSource.getRatingState().filterNotNull().map { it.toDomain() }

    override fun clear() {
        ratingLocalDataSource.clearRating()
    }
}
