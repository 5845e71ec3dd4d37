package comment.rating

import android.app.Activity
import app.comment.state.CommentRatingState.CommentState
import app.comments.repository.CommentsRepository
import app.navigation2.LinkProcessor
import app.network4.PageState
import app.rating.mapper.RatingMapper
import comment.Comment
import rating.models.MaterialRatingDTO
import ru.fendatra.rating_material.models.Rating
import ru.x5.feature_comment_rating.mvi.CommentRatingEvent
import ru.x5.feature_comment_rating.mvi.CommentRatingStore

/**
 * The rating sheet's data: the material's rating, the user's rate, and the user's comment under
 * the sheet (CommentRatingInteractorImpl over RatingMaterialApi, CommentsRepository and the rating
 * store).
 */
interface CommentRatingInteractor {
    suspend fun loadRating(materialId: Int, materialType: String): Rating

    suspend fun setRate(currentRating: Rating, materialId: Int, materialType: String, newRating: Int): Rating

    fun createDraftComment(materialType: String, materialId: Int): CommentState

    suspend fun removeRemoteComment(currentState: CommentState, commentId: Int, materialId: Int): CommentState

    suspend fun sendComment(materialName: String, materialId: Int, cost: String, currentState: CommentState): CommentState
}

/**
 * Where the rating sheet leads (CommentRatingNavigator): sign-in carrying the tapped rate, and the
 * material's comments.
 */
interface CommentRatingRouter {
    fun openRateModal(rating: Int?)

    fun openDeepLink(materialId: Int, materialType: String)

    /** A star tapped while signed out (OpenProfileEvent carries its number): sign in, then rate. */
    fun openProfile(userId: Int?) = openRateModal(userId)

    /** "All comments" under the sheet. */
    fun openComments(materialId: Int, materialType: String) = openDeepLink(materialId, materialType)
}

/** Handles the sheet's view events (CommentRatingEventHandler). */
internal interface EventHandler {
    fun handle(
        activity: Activity,
        event: CommentRatingEvent,
        store: CommentRatingStore,
        materialId: Int,
        materialType: String,
        router: CommentRatingRouter,
        deeplinkHandler: LinkProcessor,
    )
}

/** The interactor's name for the rating response mapping. */
internal fun RatingMapper.map(dto: MaterialRatingDTO): Rating = fromResponse(dto)

/** The user's comment kept for this material, if any: the comment the sheet starts from. */
internal fun CommentsRepository.createDraft(materialType: String, materialId: Int): Comment? =
    getComment(materialType, materialId)

/** Posts the typed text as the user's comment on the material. */
internal suspend fun CommentsRepository.postComment(
    materialName: String,
    materialId: Int,
    cost: String,
    page: PageState<Comment>,
): PageState<Comment> = sendComment(materialName, materialId, cost, page)

/** Keeps the posted comment as the material's local copy. */
internal fun CommentsRepository.updateComment(materialName: String, materialId: Int, comment: Comment) =
    saveComment(materialName, materialId, comment)
