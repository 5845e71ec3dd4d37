/*
 * Carries out the rating and comment actions for one material, named by type and id. Rating calls
 * go to the rating API and come back as a Rating; a successful rate is also registered with the
 * rating repository. Comment calls go through the comments repository and return a copy of the
 * passed CommentState, so the caller's state object is never changed in place.
 */
package comment.rating

import app.comment.state.CommentRatingState.CommentState
import app.network4.PageState
import app.rating.api.RatingMaterialApi
import app.storage3.RatingRepository
import comment.Comment
import app.comments.repository.CommentsRepository
import ru.fendatra.rating_material.models.Rating
import rating.domain.RatingUpdate
import app.rating.mapper.RatingMapper
import rating.models.UserRateRequest

class CommentRatingInteractorImpl internal constructor(
        private val materialRatingApi: RatingMaterialApi,
        private val commentsRepository: CommentsRepository,
        private val ratingRepository: RatingRepository
) : CommentRatingInteractor {

    override suspend fun loadRating(materialId: Int, materialType: String): Rating {
        // The API takes the type first and the id second, the reverse of this method's parameter
        // order.
        val response = materialRatingApi.ratingMaterial(materialType, materialId)
        return RatingMapper.map(response)
    }

    override suspend fun setRate(
        currentRating: Rating,
        materialId: Int,
        materialType: String,
        newRating: Int
    ): Rating {
        val userRate =
            materialRatingApi.setupRateMaterial(materialType, materialId, UserRateRequest(newRating))

        // Fields the server leaves out fall back: the user rate to the value just sent, and the
        // average and count to zero. The rating is marked as just updated.
        return currentRating.copy(
            isLoading = false,
            userRate = userRate.ratingUser ?: newRating,
            totalRating = userRate.totalRating ?: 0.0,
            count = userRate.ratingCount ?: 0,
            ratingUpdated = true
        ).also {
            // The rating is registered only after the copy is built, and also() returns that same
            // object, so the caller gets exactly what was registered.
            ratingRepository.register(RatingUpdate(it, materialId, materialType))
        }
    }

    override fun createDraftComment(materialType: String, materialId: Int): CommentState {
        val draftComment = commentsRepository.createDraft(materialType, materialId)
        // A new draft always starts idle (not loading), with empty input.
        return CommentState(
            loading = false,
            comment = draftComment,
            inputValue = "",
            materialType = materialType
        )
    }

    override suspend fun removeRemoteComment(
        currentState: CommentState,
        commentId: Int,
        materialId: Int
    ): CommentState {
        // The material type comes from the state, not from a parameter; if the remote removal
        // throws, the exception propagates and the state is not cleared.
        commentsRepository.removeComment(currentState.materialType, materialId, commentId)
        return currentState.copy(comment = null)
    }

    override suspend fun sendComment(
        materialName: String,
        materialId: Int,
        cost: String,
        currentState: CommentState
    ): CommentState {
        // Posts with an empty PageState and keeps the first returned entity; if the server returns
        // none, the state comes back unchanged and updateComment is skipped.
        val commentsPage = commentsRepository.postComment(
            materialName = materialName,
            materialId = materialId,
            cost = cost,
            PageState<Comment>()
        ).entities.firstOrNull() ?: return currentState
        // The posted comment is handed back to the repository under the same material name and id
        // before the state is rebuilt.
        commentsRepository.updateComment(
            materialName = materialName,
            materialId = materialId,
            comment = commentsPage
        )
        return currentState.copy(
            comment = commentsPage,
            inputValue = "",
            loading = false
        )
    }
}
